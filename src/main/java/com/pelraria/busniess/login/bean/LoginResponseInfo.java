/*
 * Serializable data holder for a login response: a code and a message as strings plus a DataBean
 * that nests the user details. DataBean carries token, status and invite values as strings. It
 * also holds two separate user objects, userinfo with a list of InfoBean entries and user_info_arr
 * with its PopupWindowBean, and a MorenNickName pair. Every class here only stores and returns
 * values through plain getters and setters, with no checks, defaults or conversions, so any field
 * may be null until set. Each nested class also implements Serializable, so the whole tree can be
 * written with Java serialization as one object.
 */
package com.pelraria.busniess.login.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or renaming a field therefore stops instances serialized before the change from being read back.
 */
public class LoginResponseInfo implements Serializable {

    /**
     * Held as a String, so compare it with equals against a string value, not with == or as a
     * number. It stays null if never set.
     */
    private String code;
    /**
     * May be null, so check it before calling getUserinfo or any other DataBean getter.
     */
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be created and serialized without a LoginResponseInfo instance.
     */
    public static class DataBean implements Serializable{

        /**
         * login_token and tsid are stored exactly as given, and nothing here checks their format
         * or whether they are empty.
         */
        private String login_token;
        private String tsid;
        /**
         * The status fields are Strings whose allowed values this class does not define, so
         * reading them is up to the callers.
         */
        private String juvenile_status;
        private String new_user_status;
        private String reg_time;
        /**
         * userinfo and user_info_arr are independent objects with overlapping data (sex, and
         * nickname versus nickName). Setting one never updates the other.
         */
        private UserinfoBean userinfo;
        private UserInfoArrBean user_info_arr;
        private String san_lian_jump;
        private String invite_code;
        private String have_invited;
        /**
         * A nested pair of strings set as one object, so replacing it replaces both values.
         */
        private MorenNickName moren_nickname;
        private String need_bind;

        /**
         * The accessors keep the snake_case field names in their method names, e.g. getLogin_token
         * for login_token.
         */
        public String getLogin_token() {
            return login_token;
        }

        public void setLogin_token(String login_token) {
            this.login_token = login_token;
        }

        public String getTsid() {
            return tsid;
        }

        public void setTsid(String tsid) {
            this.tsid = tsid;
        }

        public String getJuvenile_status() {
            return juvenile_status;
        }

        public void setJuvenile_status(String juvenile_status) {
            this.juvenile_status = juvenile_status;
        }

        public String getNew_user_status() {
            return new_user_status;
        }

        public void setNew_user_status(String new_user_status) {
            this.new_user_status = new_user_status;
        }

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public UserInfoArrBean getUser_info_arr() {
            return user_info_arr;
        }

        public void setUser_info_arr(UserInfoArrBean user_info_arr) {
            this.user_info_arr = user_info_arr;
        }

        public String getSan_lian_jump() {
            return san_lian_jump;
        }

        public void setSan_lian_jump(String san_lian_jump) {
            this.san_lian_jump = san_lian_jump;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public String getHave_invited() {
            return have_invited;
        }

        public void setHave_invited(String have_invited) {
            this.have_invited = have_invited;
        }

        public MorenNickName getMoren_nickname() {
            return moren_nickname;
        }

        public void setMoren_nickname(MorenNickName moren_nickname) {
            this.moren_nickname = moren_nickname;
        }

        public String getNeed_bind() {
            return need_bind;
        }

        public void setNeed_bind(String need_bind) {
            this.need_bind = need_bind;
        }

        /**
         * getInfo returns the stored list itself, so adding to it or clearing it through the
         * getter changes this bean.
         */
        public static class UserinfoBean implements Serializable {

            private String accid;
            private String mid;
            private String mobile;
            /**
             * For Java serialization of this tree, the List placed here must itself be
             * serializable, as ArrayList is.
             */
            private List<InfoBean> info;

            public String getAccid() {
                return accid;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public void setInfo(List<InfoBean> info) {
                this.info = info;
            }

            /**
             * One entry of userinfo's info list. All six values are plain strings, createtime
             * included, so nothing here parses it as a date.
             */
            public static class InfoBean implements Serializable{

                private String accountname;
                private String usertype;
                private String nickname;
                private String sex;
                private String figureurl;
                private String createtime;

                public String getAccountname() {
                    return accountname;
                }

                public void setAccountname(String accountname) {
                    this.accountname = accountname;
                }

                public String getUsertype() {
                    return usertype;
                }

                public void setUsertype(String usertype) {
                    this.usertype = usertype;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public String getFigureurl() {
                    return figureurl;
                }

                public void setFigureurl(String figureurl) {
                    this.figureurl = figureurl;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }
            }
        }

        /**
         * Names such as brithday, beautnum and perfect_v are used as they stand in both the fields
         * and the accessors. Renaming one changes the serialized form and every caller of its
         * accessor.
         */
        public static class UserInfoArrBean implements Serializable {

            private String superRGrade;
            private String perfect_v;
            private String brithday;
            private String headImg;
            private String sex;
            private String nickName;
            private String beautnum;
            private String place;
            private String peerlevel;
            /**
             * avatarReview with avatarStatus and nicknameReview with nicknameStatus are two
             * independent pairs of strings, and nothing links a review value to its status.
             */
            private String avatarReview;
            private String avatarStatus;
            private String nicknameReview;
            private String nicknameStatus;
            /**
             * Nested popup values, null unless set.
             */
            private PopupWindowBean popup_window;

            public String getSuperRGrade() {
                return superRGrade;
            }

            public void setSuperRGrade(String superRGrade) {
                this.superRGrade = superRGrade;
            }

            public String getPerfect_v() {
                return perfect_v;
            }

            public void setPerfect_v(String perfect_v) {
                this.perfect_v = perfect_v;
            }

            public String getBrithday() {
                return brithday;
            }

            public void setBrithday(String brithday) {
                this.brithday = brithday;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getBeautnum() {
                return beautnum;
            }

            public void setBeautnum(String beautnum) {
                this.beautnum = beautnum;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public String getPeerlevel() {
                return peerlevel;
            }

            public void setPeerlevel(String peerlevel) {
                this.peerlevel = peerlevel;
            }

            public String getAvatarReview() {
                return avatarReview;
            }

            public void setAvatarReview(String avatarReview) {
                this.avatarReview = avatarReview;
            }

            public String getAvatarStatus() {
                return avatarStatus;
            }

            public void setAvatarStatus(String avatarStatus) {
                this.avatarStatus = avatarStatus;
            }

            public String getNicknameReview() {
                return nicknameReview;
            }

            public void setNicknameReview(String nicknameReview) {
                this.nicknameReview = nicknameReview;
            }

            public String getNicknameStatus() {
                return nicknameStatus;
            }

            public void setNicknameStatus(String nicknameStatus) {
                this.nicknameStatus = nicknameStatus;
            }

            public PopupWindowBean getPopup_window() {
                return popup_window;
            }

            public void setPopup_window(PopupWindowBean popup_window) {
                this.popup_window = popup_window;
            }

            /**
             * Holds two strings, female and male, with no rule linking them.
             */
            public static class PopupWindowBean implements Serializable{

                private String female;
                private String male;

                public String getFemale() {
                    return female;
                }

                public void setFemale(String female) {
                    this.female = female;
                }

                public String getMale() {
                    return male;
                }

                public void setMale(String male) {
                    this.male = male;
                }
            }
        }
        /**
         * Two strings stored separately, so setting one leaves the other as it was.
         */
        public static class MorenNickName implements Serializable {
            private String man_nickname;
            private String wman_nickname;

            public String getMan_nickname() {
                return man_nickname;
            }

            public String getWman_nickname() {
                return wman_nickname;
            }

            public void setMan_nickname(String man_nickname) {
                this.man_nickname = man_nickname;
            }

            public void setWman_nickname(String wman_nickname) {
                this.wman_nickname = wman_nickname;
            }
        }
    }
}
