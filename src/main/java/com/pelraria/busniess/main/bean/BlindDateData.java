/*
 * Groups one BlindDateBean recommendation with a named group, whose entries are name and url
 * pairs. Each level is a plain holder with getters and setters and no checks, so any field may be
 * null until it is set. Unlike BlindDateBean, none of these classes implement Serializable.
 */
package com.pelraria.busniess.main.bean;

import java.util.List;

public class BlindDateData {

    /**
     * The group name is kept apart from the title inside group, and the two are set independently.
     */
    private String groupName;
    private BlindDateBean blindDate;
    private BlindDateGroup group;

    public BlindDateGroup getGroup() {
        return group;
    }

    public BlindDateBean getBlindDate() {
        return blindDate;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setBlindDate(BlindDateBean blindDate) {
        this.blindDate = blindDate;
    }

    public void setGroup(BlindDateGroup group) {
        this.group = group;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * This is a static nested class, so it can be built without a BlindDateData instance. It
     * describes the group by title, type, cover and desc and holds its entries.
     */
    public static class BlindDateGroup {

        private String title;
        private String type;
        private String cover;
        private String desc;
        private List<BlindDateItem> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Stores the given list itself rather than a copy, so later changes by the caller show
         * here.
         */
        public void setItems(List<BlindDateItem> items) {
            this.items = items;
        }

        public List<BlindDateItem> getItems() {
            return items;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * One entry of a group: a name string and a url string.
         */
        public static class BlindDateItem {

            private String name;
            private String url;

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
