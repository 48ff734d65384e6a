/*
 * Each constant holds one fixed Persian display string, set by its constructor and returned
 * unchanged by getDesc, so callers refer to an alert by the constant and never by its text.
 */
package general.enums;

import java.io.Serializable;

/**
 * Titles and messages of the alerts shown while waiting for an SMS reply.
 */
public enum AlertBox implements Serializable {

    SMSManagerTitle("سرویس پیامک"),
    CardManagerTitle("خطا در دریافت اطلاعات کارت"),
    TimeOut("پاسخی در زمان مقرر دریافت نشد"),
    RESPCOMPATI("پاسخ دریافتی سازگار نیست"),
    RESPOEXPIR("پاسخ دریافتی منقضی شده است"),
    RESPNMACHT("پاسخ دریافتی با درخواست مطابقت ندارد"),
    RESPDENC("رمزگشایی پاسخ انجام نشد"),
    RESPLIMIT("تعداد درخواست ها بیش از حد مجاز است"),
    SYSBUSY("سیستم مشغول است"),
    SMSFailed("ارسال پیامک انجام نشد");

    private final String desc;

    AlertBox(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
