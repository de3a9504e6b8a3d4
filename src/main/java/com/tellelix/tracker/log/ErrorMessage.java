/*
 * Fixed catalogue of SDK failure kinds, each pairing a Chinese description with a code string of
 * the form debugNNNNN; callers read both through the getters.
 */
package com.tellelix.tracker.log;

public enum  ErrorMessage {
    ERROR_CLICK("自动点击异常","debug00001"),
    ERROR_CLICK_USER("主动点击异常","debug00002"),
    ERROR_NET_ERROR("接口请求异常","debug00003"),
    ERROR_JSON_ERROR("JSON转换异常","debug00004"),
    ERROR_NET_RESPONSE_ERROR("接口响应失败","debug00005"),
    ERROR_DIALOG_ERROR("Dialog绑定失败","debug00006"),
    ERROR_DIALOG_SHOW_ERROR("Dialog显示失败","debug00006"),
    ERROR_DB_INSERT_ERROR("数据库插入异常","debug00007"),
    ERROR_DB_CLEAN_ERROR("数据库清除异常","debug00008"),
    ERROR_DB_READ_ERROR("数据库读取异常","debug00009"),
    ERROR_DB_CREATE_ERROR("数据库创建异常","debug00010"),
    ERROR_DB_CLOSE_ERROR("数据库关闭异常","debug00011"),
    ERROR_INIT_ERROR("SDK初始化异常","debug00012"),
    ;
    /**
     * Both fields can be changed through the setters below, and each enum constant is one shared
     * instance, so a change is seen by every user of that constant for the rest of the process.
     */
    private String content;
    private String widgetId;

    ErrorMessage(String content, String widgetId) {
        this.content = content;
        this.widgetId = widgetId;
    }

    public String getContent() {
        return content;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }
}
