/*
 * Defines the catalogue of service types as enum constants, each with an Integer code, a
 * ServiceGroup and a Persian description. The codes form two levels. A root constant sits on a
 * multiple of 10000, and its children take codes higher up in the same 10000-wide band. getParent
 * maps a child to its root by integer division and multiplication by 10000, then resolves that
 * number through getServiceType. getServiceType scans values() in declaration order, compares
 * codes with equals, and returns the first match or null. The constructor sets the three fields
 * once, and no other state exists.
 */
package general.enums;

import java.io.Serializable;

/**
 * Service types used in services and logs.
 * Each code belongs to the parent whose code is the same number rounded down to a multiple of 10000.
 */
public enum ServiceType implements Serializable {

    // Commons
    GET_AMOUNT(10000, ServiceGroup.FINANCIAL, "مانده گیری"),
    /**
     * CUSTOMER_INFORMATION is the root of the 20000 band. getParent on it computes 20000 / 10000 *
     * 10000 = 20000, so a root is its own parent. Its children start at 21000 rather than 20001
     * and still round down here. For example, 21086 / 10000 = 2 and 2 * 10000 = 20000.
     */
    CUSTOMER_INFORMATION(20000, ServiceGroup.NON_FINANCIAL, "اطلاعات مشتری"),

    /**
     * Customer services (21000 + ...{000..999} depending on the service)
     */
    CUSTOMER_INFORMATION_CREATE_MEMBER(21000, ServiceGroup.NON_FINANCIAL, "ایجاد عضو برای یک سرگروه"),
    /**
     * Codes in this block count up by one from 21000. A new customer service can take 21087 or any
     * higher code below 30000 and getParent will still return CUSTOMER_INFORMATION. At 30000 or
     * above it would resolve to STATEMENT instead.
     */
    CUSTOMER_MEMBERS_WITH_HEAD_ID(21001, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات اعضا با شناسه سرگروه"),
    CUSTOMER_HEADS_WITH_MEMBER_ID(21002, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات سرگروه ها با شناسه عضو"),
    CUSTOMER_INFORMATION_MEMBER(21003, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات عضو گروه با شناسه سرگروه و عضو"),
    CUSTOMER_INFORMATION_CREATE_MEMBER_TITLE(21004, ServiceGroup.NON_FINANCIAL, "ایجاد سمت برای یک عضو گروه"),
    CUSTOMER_INFORMATION_UPDATE_MEMBER(21005, ServiceGroup.NON_FINANCIAL, "بروز رسانی اطلاعات عضو یک سرگروه"),
    CUSTOMER_REMOVE_LINK_WITH_HEAD(21006, ServiceGroup.NON_FINANCIAL, "حذف ارتباط عضو با سرگروه"),
    CUSTOMER_REMOVE_PERSONNEL_CODE(21007, ServiceGroup.NON_FINANCIAL, "حذف ارتباط مشتری و شماره پرسنل سازمان"),
    CUSTOMER_REMOVE_ORGAN(21008, ServiceGroup.NON_FINANCIAL, "حذف یک سازمان در پایگاه داده اطلاعات مشتریان"),
    CUSTOMER_UPDATE_ORGAN(21009, ServiceGroup.NON_FINANCIAL, "ویرایش یک سازمان در پایگاه داده اطلاعات مشتریان"),
    CUSTOMER_ORGAN_LIST(21010, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات سازمان های تعریف شده در پایگاه داده اطلاعات مشتریان"),
    CUSTOMER_GET_LINK_WITH_PERSONNEL_LIST(21011, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات پرسنلی های سازمانهای یک مشتری"),
    CUSTOMER_LINK_ORGAN_WITH_PERSONNEL(21012, ServiceGroup.NON_FINANCIAL, "ایجاد ارتباط مشتری و شماره پرسنل سازمان"),
    CUSTOMER_GET_LINK_ORGAN_WITH_PERSONNEL(21013, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات ارتباط مشتری و سازمان"),
    CUSTOMER_CREATE_ORGAN(21014, ServiceGroup.NON_FINANCIAL, "ایجاد یک سازمان در پایگاه داده اطلاعات مشتریان"),
    CUSTOMER_CREATE_LOAN_INFORMATION(21015, ServiceGroup.NON_FINANCIAL, "ایجاد اطلاعات تسهیلاتی مشتری"),
    CUSTOMER_UPDATE_LOAN_INFORMATION(21016, ServiceGroup.NON_FINANCIAL, "بروزرسانی اطلاعات تسهیلاتی مشتری"),
    CUSTOMER_REMOVE_LOAN_INFORMATION(21017, ServiceGroup.NON_FINANCIAL, "حذف اطلاعات تسهیلاتی مشتری"),
    CUSTOMER_GET_LOAN_INFORMATION(21018, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات تسهیلاتی مشتری"),
    CUSTOMER_CREATE_ECONOMIC_COMPILITY_INFORMATION(21019, ServiceGroup.NON_FINANCIAL, "ایجاد اطلاعات تکمیلی اقتصادیی مشتری"),
    CUSTOMER_UPDATE_ECONOMIC_COMPILITY_INFORMATION(21020, ServiceGroup.NON_FINANCIAL, "بروزرسانی اطلاعات تکمیلی اقتصادیی مشتری"),
    CUSTOMER_GET_ECONOMIC_COMPILITY_INFORMATION(21021, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات تکمیلی اقتصادیی مشتری"),
    /**
     * Like every child here, this constant is NON_FINANCIAL. The group is read from the constant
     * itself and is never derived from CUSTOMER_INFORMATION.
     */
    CUSTOMER_CREATE_CIF(21022, ServiceGroup.NON_FINANCIAL, "دریافت CIF برای مشتری"),
    CUSTOMER_SEARCH_WITH_CUSTOMER_ID(21023, ServiceGroup.NON_FINANCIAL, "جستجوی مشتری با شماره مشتری"),
    CUSTOMER_SEARCH_CONFIRM_WITH_CID(21024, ServiceGroup.NON_FINANCIAL, "جستجوی نوع تایید رمز مشتری با شماره مشتری"),
    CUSTOMER_UPDATE_SMS_CONFIRM_TYPE_INFO(21025, ServiceGroup.NON_FINANCIAL, "بروزرسانی شماره موبایل نوع تایید پیامکی مشتری"),
    CUSTOMER_CREATE_CONFIRM_WITH_CID(21026, ServiceGroup.NON_FINANCIAL, "ایجاد نوع تایید رمز مشتری با شماره مشتری"),
    CUSTOMER_CREATE_FOREIGN_REAL_HANDY(21027, ServiceGroup.NON_FINANCIAL, "ایجاد مشتری حقیقی خارجی به صورت دستی"),
    CUSTOMER_SEARCH_FOREIGN_REAL_WITH_UNIVERSAL_ID(21028, ServiceGroup.NON_FINANCIAL, "جستجوی مشتری حقیقی اتباع خارجی با شناسه فراگیر"),
    CUSTOMER_SEARCH_FOREIGN_REAL_WITH_NATIONALITY_DOCNUM(21029, ServiceGroup.NON_FINANCIAL, "جستجوی مشتری حقیقی خارجی بر اساس ملیت و شماره مدرک شناسایی"),
    CUSTOMER_GET_FOREIGN_REAL_UNIVERSAL_ID(21030, ServiceGroup.NON_FINANCIAL, "دریافت شناسه فراگیر مشتری حقیقی خارجی"),
    CUSTOMER_SEND_FOREIGN_REAL_INFORMATION(21031, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات مشتری حقیقی خارجی"),
    CUSTOMER_INSERT_FOREIGN_REAL_CUSTOMER(21032, ServiceGroup.NON_FINANCIAL, "ایجاد مشتری حقیقی خارجی"),
    CUSTOMER_UPDATE_FOREIGN_REAL(21033, ServiceGroup.NON_FINANCIAL, "بروزرسانی مشتری حقیقی خارجی"),
    CUSTOMER_SYNCHRONIZE_FOREIGN_REAL_CUSTOMER(21034, ServiceGroup.NON_FINANCIAL, "همگام سازی مشتری حقیقی خارجی"),
    CUSTOMER_SEND_FOREIGN_REAL_CUSTOMER_ATTACHMENT(21035, ServiceGroup.NON_FINANCIAL, "ارسال تصاویر مدارک شناسایی مشتری حقیقی خارجی"),
    CUSTOMER_UPDATE_FOREIGN_REAL_CUSTOMER(21036, ServiceGroup.NON_FINANCIAL, "بروزرسانی اطلاعات مشتری حقیقی خارجی"),
    CUSTOMER_SEND_FOREIGN_LEGAL_INFORMATION(21037, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات مشتری حقوقی خارجی"),
    /**
     * This desc text is identical to the one on CUSTOMER_GET_FOREIGN_LEGAL_UNIVERSAL_ID. Two
     * constants can share a label, so only the code or the enum name can tell them apart.
     */
    CUSTOMER_SEARCH_FOREIGN_LEGAL_WITH_UNIVERSAL_ID(21038, ServiceGroup.NON_FINANCIAL, "جستجوی مشتری حقوقی اتباع خارجی با شناسه فراگیر"),
    CUSTOMER_CREATE_FOREIGN_LEGAL_HANDY(21039, ServiceGroup.NON_FINANCIAL, "ایجاد مشتری خارجی حقوقی به صورت دستی"),
    CUSTOMER_INSERT_FOREIGN_LEGAL_CUSTOMER(21040, ServiceGroup.NON_FINANCIAL, "ایجاد مشتری حقوقی خارجی"),
    CUSTOMER_UPDATE_FOREIGN_LEGAL_CUSTOMER(21041, ServiceGroup.NON_FINANCIAL, "بروزرسانی اطلاعات مشتری حقوقی خارجی"),
    CUSTOMER_SEND_FOREIGN_LEGAL_CUSTOMER_ATTACHMENT(21042, ServiceGroup.NON_FINANCIAL, "ارسال تصاویر مدارک شناسایی مشتری حقوقی خارجی"),
    /**
     * This shares its desc with CUSTOMER_SEARCH_FOREIGN_LEGAL_WITH_UNIVERSAL_ID but has its own
     * code, 21043. Lookups go by code, so the shared text has no effect on getServiceType.
     */
    CUSTOMER_GET_FOREIGN_LEGAL_UNIVERSAL_ID(21043, ServiceGroup.NON_FINANCIAL, "جستجوی مشتری حقوقی اتباع خارجی با شناسه فراگیر"),
    CUSTOMER_SYNCHRONIZE_FOREIGN_LEGAL_CUSTOMER(21044, ServiceGroup.NON_FINANCIAL, "همگام سازی مشتری حقوقی خارجی"),
    CUSTOMER_SEARCH_FOREIGN_REAL_BY_NAME(21045, ServiceGroup.NON_FINANCIAL, "جستجوی مشتری حقیقی خارجی با نام و نام خانوادگی"),
    CUSTOMER_SEARCH_FOREIGN_LEGAL_BY_NAME(21046, ServiceGroup.NON_FINANCIAL, "جستجوی مشتری حقوقی خارجی با نام"),
    CUSTOMER_SEARCH_REAL_BY_NAME(21047, ServiceGroup.NON_FINANCIAL, "جستجوی مشتری حقیقی با نام و نام خانوادگی"),
    CUSTOMER_SEARCH_LEGAL_BY_NAME(21048, ServiceGroup.NON_FINANCIAL, "جستجوی مشتری حقوقی با نام"),
    CUSTOMER_SEARCH_CUSTOMER_TOTP(21049, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات دستگاه رمزساز مشتری"),
    CUSTOMER_SEARCH_TOTP(21050, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات دستگاه رمزساز"),
    CUSTOMER_UPDATE_MOBILE_NUMBER(21051, ServiceGroup.NON_FINANCIAL, "بروزرسانی شماره تلفن همراه مشتری"),
    CUSTOMER_GET_MOBILE_NUMBER(21052, ServiceGroup.NON_FINANCIAL, "دریافت شماره تلفن همراه مشتری"),
    CUSTOMER_CREATE_REAL_CUSTOMER_HANDY(21053, ServiceGroup.NON_FINANCIAL, "ایجاد مشتری حقیقی به صورت دستی"),
    CUSTOMER_CREATE_LEGAL_CUSTOMER_HANDY(21054, ServiceGroup.NON_FINANCIAL, "ایجاد مشتری حقوقی به صورت دستی"),
    CUSTOMER_INSERT_LEGAL_CUSTOMER(21055, ServiceGroup.NON_FINANCIAL, "ایجاد مشتری حقوقی"),
    CUSTOMER_INSERT_REAL_CUSTOMER(21056, ServiceGroup.NON_FINANCIAL, "ایجاد مشتری حقیقی"),
    CUSTOMER_SYNCHRONIZE_CUSTOMER(21057, ServiceGroup.NON_FINANCIAL, "همگام سازی مشتری"),
    CUSTOMER_SYNCHRONIZE_REAL_CUSTOMER(21058, ServiceGroup.NON_FINANCIAL, "همگام سازی مشتری حقیقی"),
    CUSTOMER_SYNCHRONIZE_LEGAL_CUSTOMER(21059, ServiceGroup.NON_FINANCIAL, "همگام سازی مشتری حقوقی"),
    CUSTOMER_INSERT_EMAIL(21060, ServiceGroup.NON_FINANCIAL, "ایجاد آدرس ایمیل مشتری"),
    CUSTOMER_INSERT_TELEPHONE(21061, ServiceGroup.NON_FINANCIAL, "ایجاد تلفن مشتری"),
    CUSTOMER_INSERT_ADDRESS(21062, ServiceGroup.NON_FINANCIAL, "ایجاد آدرس مشتری"),
    CUSTOMER_UPDATE_EMAIL(21063, ServiceGroup.NON_FINANCIAL, "بروز رسانی آدرس ایمیل مشتری"),
    CUSTOMER_UPDATE_TELEPHONE(21064, ServiceGroup.NON_FINANCIAL, "بروز رسانی تلفن مشتری"),
    CUSTOMER_UPDATE_ADDRESS(21065, ServiceGroup.NON_FINANCIAL, "بروز رسانی آدرس مشتری"),
    CUSTOMER_DELETE_EMAIL(21066, ServiceGroup.NON_FINANCIAL, "حذف آدرس ایمیل مشتری"),
    CUSTOMER_DELETE_TELEPHONE(21067, ServiceGroup.NON_FINANCIAL, "حذف تلفن مشتری"),
    CUSTOMER_DELETE_ADDRESS(21068, ServiceGroup.NON_FINANCIAL, "حذف آدرس  مشتری"),
    CUSTOMER_GET_EMAIL(21069, ServiceGroup.NON_FINANCIAL, "دریافت  آدرس ایمیل  مشتری"),
    CUSTOMER_GET_TELEPHONE(21070, ServiceGroup.NON_FINANCIAL, "دریافت  شماره تلفن  مشتری"),
    CUSTOMER_GET_ADDRESS(21071, ServiceGroup.NON_FINANCIAL, "دریافت  آدرس   مشتری"),
    CUSTOMER_UPDATE_REAL_CUSTOMER(21072, ServiceGroup.NON_FINANCIAL, "بروزرسانی اطلاعات مشتری حقیقی"),
    CUSTOMER_UPDATE_LEGAL_CUSTOMER(21073, ServiceGroup.NON_FINANCIAL, "بروزرسانی اطلاعات مشتری حقوقی"),
    CUSTOMER_CREATE_NOT_ESTABLISHED_LEGAL_CUSTOMER(21074, ServiceGroup.NON_FINANCIAL, "ایجاد مشتری حقوقی تاسیس نشده"),
    CUSTOMER_INQUIRY_CONSCRIPTION(21075, ServiceGroup.NON_FINANCIAL, "استعلام وضعیت نظام وظیفه عمومی"),
    CUSTOMER_SEARCH_LEGAL_BY_NATIONAL_ID(21076, ServiceGroup.NON_FINANCIAL, "جستجوی مشتری حقوقی با شناسه ملی"),
    CUSTOMER_CREATE_JOINT_REAL_CUSTOMER(21077, ServiceGroup.NON_FINANCIAL, "ایجاد مشتری حقیقی مشترک"),
    CUSTOMER_CREATE_JOINT_LEGAL_CUSTOMER(21078, ServiceGroup.NON_FINANCIAL, "ایجاد مشتری حقوقی مشترک"),
    CUSTOMER_GET_HEAD_VIRTUAL_LEGAL_CUSTOMER_BY_CUSTOMER_ID(21079, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات سرگروه مشتری حقوقی مجازی با شماره مشتری"),
    CUSTOMER_GET_ADDRESS_AND_POSTCODE_BY_TELEPHONE(21080, ServiceGroup.NON_FINANCIAL, "دریافت آدرس و کد پستی با شماره تلفن"),
    CUSTOMER_GET_ADDRESS_BY_POSTCODE(21081, ServiceGroup.NON_FINANCIAL, "دریافت آدرس با کد پستی"),
    CUSTOMER_UPDATE_LATIN_NAME(21082, ServiceGroup.NON_FINANCIAL, "بروزرسانی نام لاتین مشتری"),
    CUSTOMER_SEARCH_LEGAL_BY_NATIONAL_ID_DB(21083, ServiceGroup.NON_FINANCIAL, "جستجوی مشتری حقوقی با شناسه ملی در پایگاه داده اطلاعات مشتریان"),
    CUSTOMER_SEARCH_REAL_BY_NATIONAL_CODE_DB(21084, ServiceGroup.NON_FINANCIAL, "جستجوی مشتری حقیقی با کد ملی در پایگاه داده اطلاعات مشتریان"),
    CUSTOMER_SEND_INFORMATION_TO_NAHAB(21085, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات مشتری برای سامانه نهاب"),
    /**
     * This is the highest code in the customer block. getParent computes 21086 / 10000 * 10000 =
     * 20000, which gives CUSTOMER_INFORMATION.
     */
    CUSTOMER_INQUIRY_NAHAB_RESPONSE(21086, ServiceGroup.NON_FINANCIAL, "استعلام پاسخ سامانه نهاب"),


    // Statements
    STATEMENT(30000, ServiceGroup.NON_FINANCIAL, "صورتحساب"),
    /**
     * STATEMENT_BY_DATE opens the 31000 child block under STATEMENT (30000). getParent computes
     * 31000 / 10000 = 3 and 3 * 10000 = 30000.
     */
    STATEMENT_BY_DATE(31000, ServiceGroup.NON_FINANCIAL, "صورتحساب با تاریخ"),
    STATEMENT_BY_TRANSACTION_COUNT(31001, ServiceGroup.NON_FINANCIAL, "صورتحساب با تعداد تراکنش"),
    STATEMENT_BY_DOCNUMBER(31002, ServiceGroup.NON_FINANCIAL, "صورتحساب با شماره سند"),
    STATEMENT_BY_SPECIAL_NUMBER(31003, ServiceGroup.NON_FINANCIAL, "صورتحساب با شناسه ویژه"),
    STATEMENT_BY_ID_TRANSACTION_CARDEX(31004, ServiceGroup.NON_FINANCIAL, "صورتحساب با شناسه صورتحساب جهت چاپ کاردکس"),
    /**
     * The card-based statement variants sit in the same band as the account-based ones. getParent
     * therefore does not separate card statements from account statements; only the code and the
     * name do.
     */
    STATEMENT_WITH_CARD_BY_DATE(31005, ServiceGroup.NON_FINANCIAL, "صورتحساب برای حساب پیش فرض کارت سپه با تاریخ"),
    STATEMENT_WITH_CARD_BY_TRANSACTION_COUNT(31006, ServiceGroup.NON_FINANCIAL, "صورتحساب برای حساب پیش فرض کارت سپه با تعداد تراکنش"),
    STATEMENT_WITH_CARD_BY_DOCNUMBER(31007, ServiceGroup.NON_FINANCIAL, "صورتحساب برای حساب پیش فرض کارت سپه با شماره سند"),
    STATEMENT_WITH_CARD_BY_SPECIAL_NUMBER(31008, ServiceGroup.NON_FINANCIAL, "صورتحساب برای حساب پیش فرض کارت سپه با شناسه ویژه"),
    STATEMENT_CARD_SABA(31009, ServiceGroup.NON_FINANCIAL, "صورتحساب کارت"),
    STATEMENT_FILTERED_BY_DATE(31010, ServiceGroup.NON_FINANCIAL, "صورتحساب سفارشی با تاریخ"),
    STATEMENT_BY_DATE_TIME(31011, ServiceGroup.NON_FINANCIAL, "صورتحساب با تاریخ و زمان"),
    /**
     * Despite the STATEMENT prefix, the desc describes a transaction count. What the service
     * returns is not fixed by this enum; only the code, the group and the label are.
     */
    STATEMENT_BY_DATE_COUNT(31012, ServiceGroup.NON_FINANCIAL, "تعداد تراکنش با تاریخ"),
    /**
     * This is the highest statement code. getParent computes 31013 / 10000 * 10000 = 30000, which
     * gives STATEMENT.
     */
    STATEMENT_TOTALS_BED_BES_BY_DATE(31013, ServiceGroup.NON_FINANCIAL, "تعداد و سرجمع بدهکار و بستانکار با تاریخ"),

    // Bills and charges
    BILL_PAYMENT(60000, ServiceGroup.FINANCIAL, "پرداخت قبض"),
    /**
     * BILL_PAYMENT (60000) is the root for this block. getParent computes 61000 / 10000 * 10000 =
     * 60000.
     */
    BILL_PAYMENT_DALRIBEX_ACCOUNT(61000, ServiceGroup.FINANCIAL, "پرداخت قبض با حساب بانک سپه"),
    CHARGE_DALRIBEX_ACCOUNT(61001, ServiceGroup.FINANCIAL, "خرید شارژ با حساب بانک سپه"),
    /**
     * This constant is NON_FINANCIAL even though its root BILL_PAYMENT is FINANCIAL. Code that
     * needs the group must call getServiceGroup on the constant itself, not on getParent's result.
     */
    CHARGE_LIST_DALRIBEX_ACCOUNT(61002, ServiceGroup.NON_FINANCIAL, "دریافت آخرین شارژهای خریداری شده با شماره حساب"),
    CHARGE_LIST_CUSTOMER_ID(61003, ServiceGroup.NON_FINANCIAL, "دریافت آخرین شارژهای خریداری شده با شماره مشتری"),
    BILL_PAYMENT_DALRIBEX_CARD(61004, ServiceGroup.FINANCIAL, "پرداخت قبض با حساب پیش فرض کارت بانک سپه"),
    CHARGE_DALRIBEX_CARD(61005, ServiceGroup.FINANCIAL, "خرید شارژ با حساب پیش فرض کارت بانک سپه"),
    CHARGE_LIST_DALRIBEX_CARD(61006, ServiceGroup.NON_FINANCIAL, "دریافت آخرین شارژهای خریداری شده با حساب پیش فرض کارت سپه"),
    BILL_PAYMENT_CARD_SHETAB(61007, ServiceGroup.FINANCIAL, "پرداخت قبض با کارت شتاب"),
    CHARGE_CARD_SABA(61008, ServiceGroup.FINANCIAL, "خرید شارژ با کارت شتاب"),
    /**
     * This is an inquiry and NON_FINANCIAL. The bill block mixes both groups, so a filter on
     * FINANCIAL keeps only part of the children of BILL_PAYMENT.
     */
    BILL_INQUIRY_PAID_BILL(61009, ServiceGroup.NON_FINANCIAL, "استعلام قبض پرداختی براساس شناسه قبض و شناسه پرداخت"),
    COMPANY_NAME(61010, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات شرکت تابعه"),
    BILL_LIST_CUSTOMER(61011, ServiceGroup.NON_FINANCIAL, "دریافت لیست قبوض پرداختی مشتری"),
    BILL_LIST_CUSTOMER_BY_ACCOUNT(61012, ServiceGroup.NON_FINANCIAL, "دریافت لیست قبوض پرداختی مشتری بر اساس حساب"),
    BILL_LIST_CUSTOMER_BY_CARD(61013, ServiceGroup.NON_FINANCIAL, "دریافت لیست قبوض پرداختی مشتری بر اساس کارت"),
    BILL_REGISTER(61014, ServiceGroup.NON_FINANCIAL, "ثبت اطلاعات قبوض پرداختی مشتری"),
    /**
     * Automatic top-up with an account is FINANCIAL, while profile management in the same block,
     * such as AUTO_CHARGE_DELETE_PROFILE at 61018, is NON_FINANCIAL.
     */
    TOPUP_CHARGE_WITH_DALRIBEX_ACCOUNT(61015, ServiceGroup.FINANCIAL, "شارژ خودکار با حساب بانک سپه"),
    TOPUP_CHARGE_WITH_DALRIBEX_CARD(61016, ServiceGroup.FINANCIAL, "شارژ خودکار با حساب پیش فرض کارت بانک سپه"),
    BILL_REGISTER_GL(61017, ServiceGroup.NON_FINANCIAL, "ثبت اطلاعات قبوض پرداختی مشتری در جداول قبض و GL"),
    AUTO_CHARGE_DELETE_PROFILE(61018, ServiceGroup.NON_FINANCIAL, "غیرفعال کردن پروفایل خودشارژ مشتری"),
    IRANCELL_AUTO_RECHARGE(61019, ServiceGroup.FINANCIAL, "خودشارژ سیمکارت ایرانسل"),
    UPDATE_AUTO_TOPUP_SERVICE(61020, ServiceGroup.NON_FINANCIAL, "اصلاح اطلاعات پروفایل خودشارژ ایرانسل"),
    INSERT_AUTO_TOPUP_PROFILE(61021, ServiceGroup.NON_FINANCIAL, "ایجاد پروفایل خودشارژ ایرانسل"),
    AUTO_CHARGE_DELETE_PROFILE_BY_IRANCELL(61022, ServiceGroup.NON_FINANCIAL, "غیرفعال کردن پروفایل خودشارژ مشتری توسط ایرانسل"),
    /**
     * The group-payment variant keeps the FINANCIAL group and the same 60000 parent as the single
     * payment at 61000.
     */
    GROUP_BILL_PAYMENT_DALRIBEX_ACCOUNT(61023, ServiceGroup.FINANCIAL, "پرداخت گروهی قبوض با حساب بانک سپه"),
    BILL_BETWEEN_DURE_BILL(61024, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات قبض میاندوره"),
    BILL_END_DURE_BILL(61025, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات قبض پایان دوره"),
    /**
     * This is the highest bill code. getParent computes 61026 / 10000 * 10000 = 60000.
     */
    CHARGE_LIST_SHETAB_CARD(61026, ServiceGroup.NON_FINANCIAL, "دریافت آخرین شارژهای خریداری شده با کارت شتاب"),

    /**
     * Login
     */
    LOGIN(80000, ServiceGroup.NON_FINANCIAL, "ورود به درگاه"),
    /**
     * This constant is the only child of LOGIN. getParent computes 81000 / 10000 * 10000 = 80000.
     */
    LOGIN_WITH_NICKNAME(81000, ServiceGroup.NON_FINANCIAL, "ورود به درگاه با نام مشتری"),

    /**
     * TRANSFER_TO (100000) and TRANSFER (110000) are separate roots because bands are 10000 wide,
     * not 100000. A code in 110000–119999 never resolves to TRANSFER_TO.
     */
    TRANSFER_TO(100000, ServiceGroup.FINANCIAL, "انتقال به"),
    /**
     * getParent computes 101000 / 10000 = 10 and 10 * 10000 = 100000, which gives TRANSFER_TO. It
     * never gives TRANSFER, even though the names are similar.
     */
    TRANSFER_TO_SATNA_PAYA(101000, ServiceGroup.FINANCIAL, "انتقال به ساتنا و پایا"),

    /**
     * transfer money.
     **/
    TRANSFER(110000, ServiceGroup.FINANCIAL, "انتقال وجه"),
    /**
     * This opens the TRANSFER child block. getParent computes 111000 / 10000 = 11 and 11 * 10000 =
     * 110000.
     */
    TRANSFER_INTERNAL_DALRIBEX_ACCOUNTS(111000, ServiceGroup.FINANCIAL, "انتقال وجه بین حسابهای سپه"),
    GROUP_TRANSFER_INTERNAL_DALRIBEX_ACCOUNTS(111001, ServiceGroup.FINANCIAL, "انتقال وجه گروهی بین حسابهای سپه"),
    TRANSFER_INTERNAL_OWN_DALRIBEX_ACCOUNTS(111002, ServiceGroup.FINANCIAL, "انتقال وجه بین حسابهای سپه یک مشتری"),
    TRANSFER_INTERNAL_DALRIBEX_ACCOUNT_TO_CARD(111003, ServiceGroup.FINANCIAL, "انتقال وجه از حساب سپه به حساب پیش فرض کارت سپه"),
    TRANSFER_INTERNAL_DALRIBEX_CARD_TO_CARD(111004, ServiceGroup.FINANCIAL, "انتقال وجه بین حساب های پیش فرض کارتهای سپه"),
    TRANSFER_EXTERNAL_PAYA(111005, ServiceGroup.FINANCIAL, "انتقال وجه از طریق سامانه پایا"),
    TRANSFER_EXTERNAL_SATNA(111006, ServiceGroup.FINANCIAL, "انتقال وجه از طریق سامانه ساتنا"),
    /**
     * This is a status inquiry and NON_FINANCIAL, while most of its neighbours in the transfer
     * block are FINANCIAL.
     */
    TRANSFER_SATNA_PAYA_STATUS(111007, ServiceGroup.NON_FINANCIAL, "استعلام وضعیت سامانه ساتنا و پایا"),
    TRANSFER_DALRIBEX_CARD_TO_SHETAB_CARD(111008, ServiceGroup.FINANCIAL, "انتقال وجه بین کارتهای سپه و کارت شتاب"),
    TRANSFER_DALRIBEX_ACCOUNTS_TO_ACCOUNT_PAYMENTS(111009, ServiceGroup.FINANCIAL, "انتقال وجه از حسابهای سپه به حساب اقساط"),
    TRANSFER_INTERNAL_WITH_COMMISSION(111010, ServiceGroup.FINANCIAL, "انتقال وجه با کسر کارمزد"),
    /**
     * The refund request entries from 111011 to 111016 are all FINANCIAL, including the inquiry
     * ones. Any logic keyed on FINANCIAL counts them together with actual transfers.
     */
    REGISTER_REFUND_REQUEST(111011, ServiceGroup.FINANCIAL, "ثبت درخواست برگشت وجه"),
    CANCEL_REFUND_REQUEST(111012, ServiceGroup.FINANCIAL, "لغو درخواست برگشت وجه"),
    INQUIRY_REFUND_REQUEST(111013, ServiceGroup.FINANCIAL, "استعلام درخواست برگشت وجه"),
    TRANSFER_REFUND(111014, ServiceGroup.FINANCIAL, "انتقال درخواست برگشت وجه"),
    REFUND_REMAINING(111015, ServiceGroup.FINANCIAL, "استعلام اطلاعات مانده حساب و مانده سقف انتقال برگشت وجه"),
    REFUND_REQUEST_STATUS(111016, ServiceGroup.FINANCIAL, "استعلام وضعیت درخواست های برگشت وجه"),
    /**
     * This transaction status inquiry is NON_FINANCIAL, unlike REFUND_REQUEST_STATUS at 111016,
     * which is FINANCIAL.
     */
    TRANSFER_SATNA_PAYA_TRANSACTION_STATUS(111017, ServiceGroup.NON_FINANCIAL, "استعلام وضعیت تراکنش ساتنا و پایا"),
    TRANSFER_DIRECT_WITHDRAW_FROM_DALRIBEX_ACCOUNT(111018, ServiceGroup.FINANCIAL, "برداشت وجه مستقیم از حساب"),
    /**
     * This is the highest transfer code. getParent computes 111019 / 10000 * 10000 = 110000, which
     * gives TRANSFER.
     */
    TRANSFER_DIRECT_DEPOSIT_TO_DALRIBEX_ACCOUNT(111019, ServiceGroup.FINANCIAL, "واریز وجه مستقیم به حساب"),
    /**
     * Card Information Or Commissions
     */
    CARD(120000, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات کارت"),
    /**
     * This opens the CARD child block. getParent computes 121000 / 10000 = 12 and 12 * 10000 =
     * 120000.
     */
    CARD_STATUS_LIST(121000, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات کارت های مشتری"),
    /**
     * The desc here is identical to the root CARD's desc. A label alone cannot tell a child from
     * its root; compare codes, which differ here: 121001 against 120000.
     */
    CARD_STATUS(121001, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات کارت"),
    CARD_STATUS_WITH_DEFAULT_ACCOUNT_BALANCE(121002, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات کارت و مانده حساب پیش فرض"),
    /**
     * Card issuing is NON_FINANCIAL, like every card entry. The card block contains no FINANCIAL
     * constant.
     */
    CARD_ISSUE_NEW(121003, ServiceGroup.NON_FINANCIAL, "صدور کارت جدید"),
    CARD_INFO_BY_ACCOUNT(121004, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات کارت براساس حساب"),
    CARD_UPDATE_CUSTOMER_INFO(121005, ServiceGroup.NON_FINANCIAL, "بروز رسانی اطلاعات صاحب کارت"),
    CARD_REISSUE_PIN_NUMBER(121006, ServiceGroup.NON_FINANCIAL, "صدور مجدد رمز کارت"),
    CARD_LINK_ACCOUNT(121007, ServiceGroup.NON_FINANCIAL, "اتصال حساب به کارت"),
    CARD_CHANGE_STATUS(121008, ServiceGroup.NON_FINANCIAL, "تغییر وضعیت کارت"),
    CARD_CHANGE_DEFAULT_ACCOUNT(121009, ServiceGroup.NON_FINANCIAL, "تغییر حساب پیش فرض کارت"),
    CARD_EXTENSION(121010, ServiceGroup.NON_FINANCIAL, "تمدید کارت"),
    CARD_UNLINK_ACCOUNT(121011, ServiceGroup.NON_FINANCIAL, "انفصال حساب از کارت"),
    CARD_STATUS_HOT(121012, ServiceGroup.NON_FINANCIAL, "مسدودی کارت"),
    CARD_STATUS_SHETAB(121013, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات کارت شتاب"),
    CARD_ISSUING_GROUP(121014, ServiceGroup.NON_FINANCIAL, "صدور کارت گروهی"),
    CARD_EXTENSION_GROUP(121015, ServiceGroup.NON_FINANCIAL, "تمدید کارت گروهی"),
    /**
     * This desc ends with a trailing space, and getDesc returns it as written. Text comparisons on
     * desc must account for that.
     */
    CARD_BALANCE_SABA(121016, ServiceGroup.NON_FINANCIAL, "دریافت موجودی کارت "),
    CARD_ISSUE_REFUND(121017, ServiceGroup.NON_FINANCIAL, "صدور کارت برگشت وجه"),
    /**
     * This is the highest card code. getParent computes 121018 / 10000 * 10000 = 120000.
     */
    CARD_PRODUCT_LIST(121018, ServiceGroup.NON_FINANCIAL, "دریافت لیست نوع محصول کارت"),

    /**
     * Cheque and Statuses
     */
    CHEQUE(130000, ServiceGroup.NON_FINANCIAL, "چک"),
    /**
     * This opens the CHEQUE child block. getParent computes 131000 / 10000 = 13 and 13 * 10000 =
     * 130000.
     */
    CHEQUE_INQUIRY_CHEQUE_BOOK_STATUS(131000, ServiceGroup.NON_FINANCIAL, "استعلام وضعیت دسته چک"),
    CHEQUE_INSERT_CHEQUE_BOOK_REQUEST(131001, ServiceGroup.NON_FINANCIAL, "ثبت درخواست دسته چک"),
    CHEQUE_UPDATE_ACCEPT_INQUIRY(131002, ServiceGroup.NON_FINANCIAL, "تایید درخواست دسته چک"),
    CHEQUE_REJECT_REQUEST_INSERT_CHEQUE(131003, ServiceGroup.NON_FINANCIAL, "لغو یا ابطال درخواست صدور دسته چک"),
    CHEQUE_DEACTIVATE_BASE_ACCOUNT(131004, ServiceGroup.NON_FINANCIAL, "غیر فعالسازی حساب پایه دسته چک"),
    CHEQUE_INSERT_STATUS_CHEQUE_INFORMATION(131005, ServiceGroup.NON_FINANCIAL, "ثبت اطلاعات رفع سوء اثر یا ابطال چک"),
    CHEQUE_INSERT_CHEQUE_BOOK_INFORMATION(131006, ServiceGroup.NON_FINANCIAL, "ثبت اطلاعات دسته چک"),
    CHEQUE_INSERT_CHEQUE_TRANSACTION_INFORMATION(131007, ServiceGroup.NON_FINANCIAL, "ثبت اطلاعات تراکنش چک"),
    /**
     * The parenthesised part is part of the desc string. getDesc returns the whole text unchanged.
     */
    CHEQUE_PREPARE_CHEQUE_BOOK_REISSUE(131008, ServiceGroup.NON_FINANCIAL, "آماده سازی دسته چک برای چاپ مجدد (حذف سریال ها)"),
    CHEQUE_QUERY_CHEQUE_SHEET(131009, ServiceGroup.NON_FINANCIAL, "دریافت ریز برگ های چک"),
    CHEQUE_INSERT_SERIAL_FROM_PRINTERS(131010, ServiceGroup.NON_FINANCIAL, "ثبت اطلاعات سری و سریال دسته چک از چاپخانه"),
    CHEQUE_INSERT_CHEQUE_BOOK_DELIVERY_EVENT(131011, ServiceGroup.NON_FINANCIAL, "ثبت رویداد تحویل دسته چک"),
    CHEQUE_QUERY_CHEQUE_BOOK_EVENT_LIST(131012, ServiceGroup.NON_FINANCIAL, "دریافت لیست رویدادهای دسته چک"),
    CHEQUE_QUERY_CHEQUE_SERIAL_LIST(131013, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات دسته چک آماده تحویل"),
    CHEQUE_QUERY_REQUEST_CODE_FOLLOWUP(131014, ServiceGroup.NON_FINANCIAL, "دریافت تاریخچه پیگیری های کد درخواست"),
    CHEQUE_QUERY_CHEQUE_BOOK_REQUEST(131015, ServiceGroup.NON_FINANCIAL, "دریافت درخواست های دسته چک"),
    CHEQUE_SEND_CHEQUE_BOOK_PRINT_INFORMATION(131016, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات دسته چک جهت چاپ"),
    CHEQUE_QUERY_CHEQUE_BOOK_LAST_REQUEST(131017, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات آخرین درخواست دسته چک"),
    CHEQUE_QUERY_BRANCH_CHEQUE_BOOK_REQUEST(131018, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات دسته چکهای درخواستی شعبه در یک بازه زمانی"),
    CHEQUE_QUERY_CHEQUE_BOOK_LAST_REQUEST_BY_CUSTOMER(131019, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات درخواست های دسته چک بر اساس شماره مشتری در یک بازه زمانی"),
    CHEQUE_QUERY_CHEQUE_SHEET_SAYAD_CODE(131020, ServiceGroup.NON_FINANCIAL, "دریافت کد صیاد یک برگ چک بر اساس شبای بانکی و سری و سریال برگه چک"),
    CHEQUE_QUERY_DELIVERY_BRANCH_CHEQUE_BOOK_REQUEST(131021, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات دسته چکهای درخواستی شعبه تحویل دهنده در یک بازه زمانی"),
    CHEQUE_QUERY_CHEQUE_INQUERY(131022, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات چک و تاییدیه چک و حساب و پشتیبان"),
    /**
     * This desc begins with a leading space, as do those of CHEQUE_PAYMENT_TRANSFER and
     * CHEQUE_RETURN. Any code matching on desc text sees the space.
     */
    CHEQUE_PAYMENT_CASH(131023, ServiceGroup.FINANCIAL, " پرداخت نقدی چک"),
    CHEQUE_PAYMENT_TRANSFER(131024, ServiceGroup.FINANCIAL, " پرداخت انتقالی چک"),
    CHEQUE_RETURN(131025, ServiceGroup.FINANCIAL, " برگشت چک"),
    CHEQUE_QUERY_CHEQUE_SHEET_ACTION_KIND(131026, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات عملیات انجام شده بر روی یک برگ چک "),
    /**
     * This constant is FINANCIAL while its parent CHEQUE is NON_FINANCIAL, so the group of a child
     * cannot be inferred from getParent.
     */
    CHEQUE_NORMALIZED(131027, ServiceGroup.FINANCIAL, "رفع سوء اثر چک"),
    CHEQUE_QUERY_ACTIVE_CHEQUE_BOOK(131028, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات دست چک های فعال یک حساب"),
    /**
     * CHEQUE_MISSING is FINANCIAL, but the matching CHEQUE_FIXMISSING at 131030 and CHEQUE_REVOKE
     * at 131031 are NON_FINANCIAL. Each constant carries its own group.
     */
    CHEQUE_MISSING(131029, ServiceGroup.FINANCIAL, "مفقودی چک از سریال تا سریال"),
    CHEQUE_FIXMISSING(131030, ServiceGroup.NON_FINANCIAL, "رفع مفقودی چک از سریال تا سریال"),
    CHEQUE_REVOKE(131031, ServiceGroup.NON_FINANCIAL, "لاشه کردن چک از سریال تا سریال"),
    CHEQUE_LEGAL_LETTER(131032, ServiceGroup.NON_FINANCIAL, "ثبت نامه قضایی"),
    CHEQUE_QUERY_RETURNED_SHEET(131033, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات چک های برگشتی یک حساب"),
    CHEQUE_QUERY_CHEQUE_SHEET_SERI_SERIAL(131034, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات چک بر اساس سری و سریال برگه چک"),
    CHEQUE_INSERT_INQUIRY_CHEQUE_SHEET(131035, ServiceGroup.NON_FINANCIAL, "ثبت استعلام اصالت برگه چک"),
    CHEQUE_INSERT_INQUIRY_VALIDITY_REQUEST_CHEQUE_BOOK(131036, ServiceGroup.NON_FINANCIAL, "ثبت درخواست استعلام اصالت دسته چک حساب"),
    CHEQUE_UPDATE_INQUIRY_VALIDITY_CHEQUE_SHEET(131037, ServiceGroup.NON_FINANCIAL, "بروز رسانی استعلام اصالت برگه چک"),
    CHEQUE_QUERY_INQUIRY_VALIDITY_REQUEST_CHEQUE_BOOK(131038, ServiceGroup.NON_FINANCIAL, "دریافت درخواست استعلام اصالت دسته چک حساب"),
    CHEQUE_UPDATE_INQUIRY_ACCOUNT_CHEQUE_VALIDITY(131039, ServiceGroup.NON_FINANCIAL, "بروزرسانی استعلام اصالت چک برای حساب"),
    CHEQUE_QUERY_CHEQUE_VALIDITY_REQUESTS(131040, ServiceGroup.NON_FINANCIAL, "دریافت درخواست های تأییدیه چک"),
    /**
     * This lookup variant mirrors CHEQUE_MISSING, including its FINANCIAL group.
     * CHEQUE_FIXMISSING_BY_INQUIRY_ID and CHEQUE_REVOKE_BY_INQUIRY_ID, which follow it, are
     * NON_FINANCIAL.
     */
    CHEQUE_MISSING_BY_INQUIRY_ID(131041, ServiceGroup.FINANCIAL, "مفقودی چک براساس کدصیاد"),
    CHEQUE_FIXMISSING_BY_INQUIRY_ID(131042, ServiceGroup.NON_FINANCIAL, "رفع مفقودی چک براساس کدصیاد"),
    CHEQUE_REVOKE_BY_INQUIRY_ID(131043, ServiceGroup.NON_FINANCIAL, "لاشه کردن چک براساس کدصیاد"),
    CHEQUE_QUERY_ACTIVE_VALIDITIES_BY_SERIAL(131044, ServiceGroup.NON_FINANCIAL, "دریافت اصالت چک های فعال برای یک حساب با سری و سریال چک"),
    CHEQUE_QUERY_ACTIVE_VALIDITIES_BY_INQUIRY_ID(131045, ServiceGroup.NON_FINANCIAL, "دریافت اصالت چک های فعال برای یک حساب با کد صیاد چک"),
    CHEQUE_QUERY_SHEET_ACCOUNT_LIST(131046, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات لیست چک وحساب و پشتیبان"),
    CHEQUE_LEGAL_LETTER_BY_INQUIRY_ID(131047, ServiceGroup.NON_FINANCIAL, "ثبت نامه قضایی بر اساس کدصیاد"),
    /**
     * This desc contains a double space, and getDesc returns it unchanged.
     */
    CHEQUE_QUERY_DUPLICATE_SERIAL(131048, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات چک با سریال  تکراری"),
    CHEQUE_UPDATE_SHEET_SERI(131049, ServiceGroup.NON_FINANCIAL, "بروز رسانی شماره سری چک"),
    /**
     * This and CHEQUE_RETURN_CHAKAVAK at 131051 are FINANCIAL. CHEQUE_RETURN_CHAKAVAK's desc also
     * starts with a space.
     */
    CHEQUE_RETURN_PAYMENT(131050, ServiceGroup.FINANCIAL, "برگشت پرداخت چک"),
    CHEQUE_RETURN_CHAKAVAK(131051, ServiceGroup.FINANCIAL, " برگشت چک چکاوک"),
    CHEQUE_BRANCH_DATE_ACTION(131052, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات عملیات انجام شده روی چک در شعبه و تاریخ مورد نظر"),
    /**
     * This is the highest cheque code. getParent computes 131053 / 10000 * 10000 = 130000, which
     * gives CHEQUE.
     */
    CHEQUE_UPDATE_CHEQUE_BOOK_LABEL(131053, ServiceGroup.NON_FINANCIAL, "بروز رسانی نام صاحب حساب چاپی روی دسته چک"),


    /**
     * Management
     */
    AS_AUTHENTICATIONS(160000, ServiceGroup.NON_FINANCIAL, "سرویس مجوزها"),
    /**
     * This opens the AS_AUTHENTICATIONS child block. getParent computes 161000 / 10000 = 16 and 16
     * * 10000 = 160000.
     */
    AS_AUTHENTICATIONS_CHANGE_NICKNAME(161000, ServiceGroup.NON_FINANCIAL, "تغییر نام مشتری"),
    AS_CREATE_CUSTOMER_GATE(161001, ServiceGroup.NON_FINANCIAL, "ایجاد مشتری در درگاه"),
    AS_ACTIVATE_ACCOUNT_SERVICE_BY_GROUP(161002, ServiceGroup.NON_FINANCIAL, "فعال سازی گروهی سرویس های یک حساب"),
    AS_ACTIVATE_ACCOUNT_SERVICE(161003, ServiceGroup.NON_FINANCIAL, "فعال سازی سرویس یک حساب"),
    AS_INACTIVATE_ACCOUNT_SERVICE_BY_GROUP(161004, ServiceGroup.NON_FINANCIAL, "غیر فعال سازی گروهی سرویس های یک حساب"),
    AS_INACTIVATE_ACCOUNT_SERVICE(161005, ServiceGroup.NON_FINANCIAL, "غیر فعال سازی سرویس یک حساب"),
    /**
     * This name has no AS_ prefix, but its code 161006 still places it under AS_AUTHENTICATIONS.
     * Parenthood follows the code, never the name.
     */
    CHANGE_CUSTOMER_ACCOUNT_PAY_LIMITATION(161006, ServiceGroup.NON_FINANCIAL, "تغییر سقف دلخواه روزانه و ماهانه"),
    AS_AUTHENTICATIONS_RESET_NICKNAME(161007, ServiceGroup.NON_FINANCIAL, "بازگردانی نام مشتری"),
    AS_AUTHENTICATIONS_GET_ACCOUNT_LIMITATIONS(161008, ServiceGroup.NON_FINANCIAL, "دریافت مجوزهای حساب مشتری"),
    AS_AUTHENTICATIONS_GET_CUSTOMER_ATTRIBUTES(161009, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات مشتری"),
    AS_REMOVE_ACCOUNT(161010, ServiceGroup.NON_FINANCIAL, "حذف شماره حساب مشتری"),
    AS_CREATE_RRN_NUMBER_DALRIBEX(161011, ServiceGroup.NON_FINANCIAL, "ایجاد شماره تراکنش مرجع (RRN)"),
    AS_CREATE_WEB_SERVICE_CUSTOMER_PROFILE(161012, ServiceGroup.NON_FINANCIAL, "ایجاد اطلاعات پروفایل وب سرویس مشتری"),
    AS_UPDATE_WEB_SERVICE_CUSTOMER_PROFILE(161013, ServiceGroup.NON_FINANCIAL, "بروز رسانی اطلاعات پروفایل وب سرویس مشتری"),
    AS_GET_WEB_SERVICE_CUSTOMER_PROFILE(161014, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات پروفایل وب سرویس مشتری"),
    AS_INSERT_WEB_SERVICE_CUSTOMER_IP(161015, ServiceGroup.NON_FINANCIAL, "ثبت IP پروفایل وب سرویس مشتری"),
    AS_DELETE_WEB_SERVICE_CUSTOMER_IP(161016, ServiceGroup.NON_FINANCIAL, "حذف IP پروفایل وب سرویس مشتری"),
    AS_GET_WEB_SERVICE_CUSTOMER_IP_LIST(161017, ServiceGroup.NON_FINANCIAL, "دریافت لیست IP های پروفایل وب سرویس مشتری"),
    /**
     * SMS and one-time password creation are NON_FINANCIAL here, like every entry in this block.
     */
    AS_CREATE_AND_SEND_SMS_CONFIRM(161018, ServiceGroup.NON_FINANCIAL, "ایجاد و ارسال رمز تایید پیامکی مشتری"),
    AS_CREATE_TOTP_CONFIRM(161019, ServiceGroup.NON_FINANCIAL, "ایجاد رمز یکبار مصرف مشتری"),
    AS_SYNCHRONIZE_TOTP(161020, ServiceGroup.NON_FINANCIAL, "همگام سازی دستگاه رمزساز"),
    AS_ACTIVATION_PASSWORD_TOTP(161021, ServiceGroup.NON_FINANCIAL, "درخواست رمز فعالسازی دستگاه رمزساز"),
    AS_DELETE_TOTP_SERIAL(161022, ServiceGroup.NON_FINANCIAL, "حذف سریال نرم افزاری دستگاه رمزساز"),
    AS_ACTIVATE_TOTP(161023, ServiceGroup.NON_FINANCIAL, "فعالسازی دستگاه رمزساز"),
    AS_REMOVE_CUSTOMER_GATE(161024, ServiceGroup.NON_FINANCIAL, "حذف درگاه مشتری"),
    AS_REMOVE_LOGIN_PASSWORD(161025, ServiceGroup.NON_FINANCIAL, "حذف رمز درگاه مشتری"),
    AS_REMOVE_CONFIRM_PASSWORD(161026, ServiceGroup.NON_FINANCIAL, "حذف رمز تایید مشتری"),
    AS_UPDATE_CUSTOMER_ACCOUNT_POLICY(161027, ServiceGroup.NON_FINANCIAL, "بروزرسانی سیاست های شماره حساب مشتری"),
    AS_ADD_CUSTOMER_ACCOUNT_GATE(161028, ServiceGroup.NON_FINANCIAL, "افزودن شماره حساب مشتری در درگاه"),
    AS_DELETE_CUSTOMER_ACCOUNT_GATE(161029, ServiceGroup.NON_FINANCIAL, "حذف شماره حساب مشتری از درگاه"),
    /**
     * This overlaps in meaning with CHANGE_CUSTOMER_ACCOUNT_PAY_LIMITATION at 161006 but has a
     * distinct code. Both resolve to the same parent.
     */
    AS_CHANGE_CUSTOMER_PAY_LIMITATION_DAILY(161030, ServiceGroup.NON_FINANCIAL, "تغییر سقف دلخواه روزانه"),
    /**
     * This is the highest code in the 160000 band. getParent computes 161031 / 10000 * 10000 =
     * 160000.
     */
    AS_ACTIVATE_ACCOUNT_SERVICE_SEPID_DALRIBEX(161031, ServiceGroup.NON_FINANCIAL, "فعال سازی سرویس یک حساب سپید"),
    /**
     * Change password
     */
    CHANGE_PASSWORD(170000, ServiceGroup.NON_FINANCIAL, "تغییر رمز"),
    /**
     * This opens the CHANGE_PASSWORD child block. getParent computes 171000 / 10000 * 10000 =
     * 170000.
     */
    CHANGE_PASSWORD_CUSTOMER_GATE(171000, ServiceGroup.NON_FINANCIAL, "تغییر رمز ورورد به درگاه"),
    CHANGE_PASSWORD_CUSTOMER_CONFIRM(171001, ServiceGroup.NON_FINANCIAL, "تغییر رمز تایید ثابت مشتری"),
    CHANGE_PASSWORD_CUSTOMER_GATE_REFRESH(171002, ServiceGroup.NON_FINANCIAL, "ایجاد مجدد رمز ورورد به درگاه"),
    /**
     * This is the highest password code. The block runs consecutively from 171000 to 171003.
     */
    CHANGE_PASSWORD_CUSTOMER_CONFIRM_REFRESH(171003, ServiceGroup.NON_FINANCIAL, "ایجاد مجدد رمز تایید ثابت مشتری"),

    /**
     * Deposit Money
     */
    DEPOSIT(190000, ServiceGroup.FINANCIAL, "واریز وجه"),
    /**
     * This is the only child of DEPOSIT and FINANCIAL like its root. Its desc has a trailing
     * space.
     */
    DEPOSIT_ACCOUNT(191000, ServiceGroup.FINANCIAL, "واریز وجه به حساب "),

    /**
     * Withdraw Money
     */
    WITHDRAW(200000, ServiceGroup.FINANCIAL, "برداشت وجه"),
    /**
     * This is the only child of WITHDRAW. getParent computes 201000 / 10000 = 20 and 20 * 10000 =
     * 200000.
     */
    WITHDRAW_ACCOUNT(201000, ServiceGroup.FINANCIAL, "برداشت وجه از حساب"),

    /**
     * Account Level
     */
    ACCOUNT(210000, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات حساب"),
    /**
     * The desc equals that of the root ACCOUNT. getParent computes 211000 / 10000 * 10000 =
     * 210000. Only the code separates the two.
     */
    ACCOUNT_STATUS(211000, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات حساب"),
    ACCOUNT_STATUS_LIST_WITH_LIMITATIONS(211001, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات حساب ها و مجوزها"),
    SET_CUSTOMER_ID(211002, ServiceGroup.NON_FINANCIAL, "ثبت شناسه مشتری"),
    REMOVE_CUSTOMER_ID(211003, ServiceGroup.NON_FINANCIAL, "حذف شناسه مشتری"),
    GET_BRANCH_REPORTS_BY_ACCOUNT_TYPE(211004, ServiceGroup.NON_FINANCIAL, "گزارشات حساب بر حسب نوع حساب"),
    /**
     * The constant name stays as written. Enum valueOf and enum serialization both use the exact
     * name, so renaming it changes what valueOf accepts and what serialized forms it matches.
     */
    KHOOSHE_ZARRIN_ACCOUNT_NUMBER(211005, ServiceGroup.NON_FINANCIAL, "شماره حساب خوشه زرین"),
    GET_BRANCH_REPORTS_APPENDIX(211006, ServiceGroup.NON_FINANCIAL, "گزارشات ضمیمه حساب"),
    ACCOUNT_OPENING(211007, ServiceGroup.NON_FINANCIAL, "افتتاح حساب"),
    /**
     * The lower-case l in this name is part of the identifier. valueOf("ACCOUNT_LINK_CUSTOMER")
     * would not find it, because enum names match case-sensitively.
     */
    ACCOUNT_lINK_CUSTOMER(211008, ServiceGroup.NON_FINANCIAL, "افزودن مشتری به یک حساب"),
    /**
     * As with ACCOUNT_lINK_CUSTOMER, the exact mixed-case name is what valueOf and serialization
     * use. The code 211009 is what getServiceType uses.
     */
    ACCOUNT_UNlINK_CUSTOMER(211009, ServiceGroup.NON_FINANCIAL, "حذف مشتری از یک حساب"),
    ACCOUNT_LIST_WITH_CUSTOMER_ID(211010, ServiceGroup.NON_FINANCIAL, "دریافت لیست حساب های مشتری با شماره مشتری"),
    ACCOUNT_LIST_WITH_HEAD_MEMBER_CUSTOMER_ID(211011, ServiceGroup.NON_FINANCIAL, "دریافت لیست حساب های مشترک سرگروه و شریک"),
    ACCOUNT_STATUS_WITH_CUSTOMERS(211012, ServiceGroup.NON_FINANCIAL, "دریافت مشخصات حساب و صاحبان حساب"),
    ACCOUNT_CUSTOMERS(211013, ServiceGroup.NON_FINANCIAL, "دریافت مشخصات  صاحبان حساب"),
    ACCOUNT_CARDEX_UPDATE_TRANSACTION_ROW(211014, ServiceGroup.NON_FINANCIAL, "بروزرسانی اطلاعات کاردکس"),
    ACCOUNT_GET_ENABLE_CARDEX_INFO(211015, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات کاردکس فعال یک حساب"),
    ACCOUNT_CHANGE_STATUS_CARDEX(211016, ServiceGroup.NON_FINANCIAL, "تغییر وضعیت کاردکس"),
    ACCOUNT_GET_CARDEX_INFO(211017, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات کاردکس یک حساب"),
    ACCOUNT_CREATE_CARDEX(211018, ServiceGroup.NON_FINANCIAL, "ایجاد کاردکس برای یک حساب"),
    ACCOUNT_UPDATE(211019, ServiceGroup.NON_FINANCIAL, "بروزرسانی اطلاعات حساب"),
    /**
     * Every account entry is NON_FINANCIAL, including opening, blocking and unblocking accounts.
     */
    ACCOUNT_CREATE_LOCAL_BRANCH(211020, ServiceGroup.NON_FINANCIAL, "ایجاد حسابهای سنتی شعبه"),
    ACCOUNT_GET_CUSTOMER_QUERY_LIST(211021, ServiceGroup.NON_FINANCIAL, "دریافت لسیت استعلامهای مشتریان یک حساب"),
    ACCOUNT_TADBIR_LOAN_REPORT(211022, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات تسهیلاتی حساب تدبیر"),
    ACCOUNT_SET_STATUS_TADBIR_LOAN(211023, ServiceGroup.NON_FINANCIAL, "تغییر وضعیت اطلاعات تسهیلاتی حساب تدبیر"),
    ACCOUNT_REVERSE_SET_STATUS_TADBIR_LOAN(211024, ServiceGroup.NON_FINANCIAL, "اصلاحیه تغییر وضعیت اطلاعات تسهیلاتی حساب تدبیر"),
    ACCOUNT_OPENING_GOLDEN(211025, ServiceGroup.NON_FINANCIAL, "افتتاح حساب جاری"),
    ACCOUNT_TYPE_INFO(211026, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات یک نوع حساب"),
    ACCOUNT_TYPE_ALL(211027, ServiceGroup.NON_FINANCIAL, "دریافت لیست اطلاعات نوع حسابها"),
    ACCOUNT_INQUIRY_IBAN_INFO(211028, ServiceGroup.NON_FINANCIAL, "استعلام شماره شبا"),
    ACCOUNT_AMOUNT_MINIMUM_LIST(211029, ServiceGroup.NON_FINANCIAL, "دریافت لیست حداقل مانده روزانه"),
    ACCOUNT_INQUIRY_GOVERNMENTAL_IBAN_INFO(211030, ServiceGroup.NON_FINANCIAL, "استعلام شماره شبای دولتی"),
    ACCOUNT_OPENING_FOR_GROUP_REQUEST(211031, ServiceGroup.NON_FINANCIAL, "افتتاح حساب جهت پرسنل سازمان"),
    ACCOUNT_GET_FREE_OMID_ACCOUNT_LIST(211032, ServiceGroup.NON_FINANCIAL, "دریافت لیست حساب های بدون مشتری بلند مدت یکساله امید"),
    ACCOUNT_GET_INTEREST_ACCOUNT(211033, ServiceGroup.NON_FINANCIAL, "دریافت حساب واریز سود"),
    ACCOUNT_GET_ACCRUED_INTEREST(211034, ServiceGroup.NON_FINANCIAL, "دریافت سود متعلقه حساب"),
    ACCOUNT_UPDATE_INTEREST_ACCOUNT(211035, ServiceGroup.NON_FINANCIAL, "بروزرسانی شماره حساب واریز سود سپرده بلند مدت"),
    ACCOUNT_INQUIRY_TRANSACTION_ID(211036, ServiceGroup.NON_FINANCIAL, "استعلام شناسه تراکنش واریز"),
    ACCOUNT_BRANCH_LIST_BY_DATE(211037, ServiceGroup.NON_FINANCIAL, "دریافت لیست حساب های شعبه با زمان افتتاح"),
    ACCOUNT_LIST_INVESTMENT(211038, ServiceGroup.NON_FINANCIAL, "دریافت لیست حساب های سرمایه گذاری دارای سود واریزی به حساب"),
    ACCOUNT_GET_IKCO_REPORTS(211039, ServiceGroup.NON_FINANCIAL, "دریافت گزارش حساب های ایران خودرو"),
    ACCOUNT_SUM_OF_DAILY_AMOUNT(211040, ServiceGroup.NON_FINANCIAL, "دریافت سرجمع مبلغ انتقال داده شده در روز"),
    ACCOUNT_ZERO_AMOUNT_BY_DATE(211041, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات حساب های افتتاح شده شعبه با مانده صفر"),
    /**
     * Full and partial blocking, and the unblocking pair at 211046 and 211047, are all
     * NON_FINANCIAL. The unblocking descs start with a space.
     */
    ACCOUNT_FULL_BLOCKING(211042, ServiceGroup.NON_FINANCIAL, "مسدودی کامل یک حساب"),
    ACCOUNT_BLOCKED_PART(211043, ServiceGroup.NON_FINANCIAL, "مسدودی قسمتی مبلغ یک حساب"),
    ACCOUNT_SIGN_INFORMATION(211044, ServiceGroup.NON_FINANCIAL, "دریافت امضاء و مشخصات  صاحبان امضاء"),
    ACCOUNT_AVERAGE_OF_DAILY_AMOUNT_BY_DATE(211045, ServiceGroup.NON_FINANCIAL, "دریافت میانگین مانده حساب روزانه"),
    ACCOUNT_FULL_UNBLOCKING(211046, ServiceGroup.NON_FINANCIAL, " رفع مسدودی کامل یک حساب"),
    ACCOUNT_UNBLOCKED_PART(211047, ServiceGroup.NON_FINANCIAL, " رفع مسدودی قسمتی مبلغ یک حساب"),
    ACCOUNT_REMOVE_SAYAH_TRACE_CODE(211048, ServiceGroup.NON_FINANCIAL, "حذف کد پیگیری یک حساب از سامانه سیاح"),
    ACCOUNT_GET_SAYAH_TRACE_CODE(211049, ServiceGroup.NON_FINANCIAL, "دریافت کد پیگیری یک حساب از سامانه سیاح"),
    ACCOUNT_SOLDIER_LOAN_REPORT(211050, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات امتیاز تسهیلاتی حساب سرباز وطن"),
    ACCOUNT_OMID_PROFIT_HISTORY_DECLARED(211051, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات لیست سودهای اعلامی حساب امید به شعبه"),
    ACCOUNT_TYPE_BY_CATEGORY_FOR_OPENING(211052, ServiceGroup.NON_FINANCIAL, "دریافت لیست نوع حسابها برای افتتاح حساب"),
    ACCOUNT_JARI_LIST(211053, ServiceGroup.NON_FINANCIAL, "دریافت حساب های جاری"),
    ACCOUNT_CHANGE_OWNERSHIP_TYPE(211054, ServiceGroup.NON_FINANCIAL, "تغییر نوع مالکیت حساب"),
    ACCOUNT_BARAN_LOAN_REPORT(211055, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات امتیاز تسهیلاتی حساب/قلب سفید/باران"),
    ACCOUNT_STATUS_SUPPLEMENTARY(211056, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات تکمیلی حساب بلند مدت"),
    ACCOUNT_CUSTOMER_HEAD(211057, ServiceGroup.NON_FINANCIAL, "دریافت مشخصات سرگروه حساب"),
    ACCOUNT_SEARCH_TRANSACTION_ACCOUNT(211058, ServiceGroup.NON_FINANCIAL, "بررسی تراکنش حساب"),
    /**
     * The two sequence services, here and at 211060, are separate constants in the same band.
     */
    ACCOUNT_GET_ACCOUNT_NUMBER_SEQUENCE(211059, ServiceGroup.NON_FINANCIAL, "دریافت شماره ترتیب برای تولید شماره حساب"),
    /**
     * This is the highest account code. getParent computes 211060 / 10000 * 10000 = 210000, which
     * gives ACCOUNT.
     */
    ACCOUNT_GET_CARD_NUMBER_SEQUENCE(211060, ServiceGroup.NON_FINANCIAL, "دریافت شماره ترتیب برای تولید شماره کارت"),

    /**
     * Bailbond
     */
    BAIL(260000, ServiceGroup.NON_FINANCIAL, "ضمانتنامه"),
    /**
     * This opens the BAIL child block. getParent computes 261000 / 10000 = 26 and 26 * 10000 =
     * 260000.
     */
    BAIL_STATUS(261000, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات ضمانتنامه"),
    PRE_BAILBOND_ISSUANCE_INQUIRY(261001, ServiceGroup.NON_FINANCIAL, "استعلام قبل صدور ضمانتنامه گمرکی سامانه گمرک"),
    SEND_BAILBOND_ISSUANCE_MESSAGE(261002, ServiceGroup.NON_FINANCIAL, "ارسال درخواست صدور ضمانتنامه گمرکی سامانه گمرک"),
    PAUSE_BAILBOND_USAGE(261003, ServiceGroup.NON_FINANCIAL, "توقف استفاده از ضمانتنامه گمرکی سامانه گمرک"),
    BAILBOND_PAYMENT_INQUIRY(261004, ServiceGroup.NON_FINANCIAL, "استعلام پرداخت ضمانتنامه گمرکی سامانه گمرک"),
    BAILBOND_REVOKE_INQUIRY(261005, ServiceGroup.NON_FINANCIAL, "استعلام ابطال ضمانتنامه گمرکی سامانه گمرک"),
    SEND_BAILBOND_REVOKE_MESSAGE(261006, ServiceGroup.NON_FINANCIAL, "ارسال درخواست ابطال ضمانتنامه گمرکی سامانه گمرک"),
    BAILBOND_RENEWAL_INQUIRY(261007, ServiceGroup.NON_FINANCIAL, "استعلام تمدید ضمانتنامه گمرکی سامانه گمرک"),
    /**
     * This is the highest bail code. The block runs from 261000 to 261008, all NON_FINANCIAL.
     */
    SEND_BAILBOND_RENEWAL_INQUIRY(261008, ServiceGroup.NON_FINANCIAL, "ارسال درخواست تمدید ضمانتنامه گمرکی سامانه گمرک"),
    /**
     * Destination Account
     */
    DESTINATION_ACCOUNT_ATTRIBUTES(270000, ServiceGroup.NON_FINANCIAL, "دریافت مشخصات حساب مقصد"),
    /**
     * The desc matches the root DESTINATION_ACCOUNT_ATTRIBUTES (270000). getParent computes 271000
     * / 10000 * 10000 = 270000.
     */
    DESTINATION_ACCOUNT_ATTRIBUTES_SUB(271000, ServiceGroup.NON_FINANCIAL, "دریافت مشخصات حساب مقصد"),
    /**
     * DESTINATION_ACCOUNT is a separate root at 280000, so its children never resolve to
     * DESTINATION_ACCOUNT_ATTRIBUTES.
     */
    DESTINATION_ACCOUNT(280000, ServiceGroup.NON_FINANCIAL, "حساب مقابل"),
    /**
     * getParent computes 281000 / 10000 = 28 and 28 * 10000 = 280000, which gives
     * DESTINATION_ACCOUNT.
     */
    DESTINATION_ACCOUNT_CREATE(281000, ServiceGroup.NON_FINANCIAL, "ایجاد حساب مقابل برای یک مشتری"),
    DESTINATION_ACCOUNT_DELETE(281001, ServiceGroup.NON_FINANCIAL, "حذف حساب مقابل یک مشتری"),
    DESTINATION_ACCOUNT_UPDATE(281002, ServiceGroup.NON_FINANCIAL, "بروز رسانی حساب مقابل برای یک مشتری"),
    DESTINATION_ACCOUNT_LIST(281003, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات حسابهای مقابل برای یک مشتری"),
    DESTINATION_ACCOUNT_CREATE_FOR_OTHER_BANKS(281004, ServiceGroup.NON_FINANCIAL, "ایجاد حساب مقابل سایر بانکها برای یک مشتری"),
    DESTINATION_ACCOUNT_UPDATE_FOR_OTHER_BANKS(281005, ServiceGroup.NON_FINANCIAL, "بروز رسانی حساب مقابل سایر بانکها برای یک مشتری"),
    DESTINATION_ACCOUNT_LIST_FOR_OTHER_BANKS(281006, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات حسابهای مقابل سایر بانکها برای یک مشتری"),
    /**
     * This is the highest code in the 280000 band. The other-bank variants share the parent of the
     * plain ones.
     */
    DESTINATION_ACCOUNT_DELETE_FOR_OTHER_BANKS(281007, ServiceGroup.NON_FINANCIAL, "حذف حساب مقابل سایر بانکها برای یک مشتری"),
    /**
     * Destination Card
     */
    DESTINATION_CARD(290000, ServiceGroup.NON_FINANCIAL, "کارت مقابل"),
    /**
     * This opens the DESTINATION_CARD child block. getParent computes 291000 / 10000 * 10000 =
     * 290000.
     */
    DESTINATION_CARD_CREATE(291000, ServiceGroup.NON_FINANCIAL, "ایجاد کارت مقابل برای یک مشتری"),
    DESTINATION_CARD_DELETE(291001, ServiceGroup.NON_FINANCIAL, "حذف کارت مقابل یک مشتری"),
    DESTINATION_CARD_UPDATE(291002, ServiceGroup.NON_FINANCIAL, "بروز رسانی کارت مقابل برای یک مشتری"),
    DESTINATION_CARD_LIST(291003, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات کارتهای مقابل برای یک مشتری"),
    /**
     * This is the highest destination card code. The block runs from 291000 to 291004.
     */
    DESTINATION_SHETAB_CARD_CREATE(291004, ServiceGroup.NON_FINANCIAL, "ایجاد کارت مقابل شتابی برای یک مشتری"),
    /**
     * Card Request
     */
    CARD_REQUEST_ADDI(300000, ServiceGroup.NON_FINANCIAL, "درخواست کارت عادی"),
    /**
     * This opens the CARD_REQUEST_ADDI child block. getParent computes 301000 / 10000 = 30 and 30
     * * 10000 = 300000.
     */
    CARD_REQUEST_ADDI_ISSUE_SINGLE(301000, ServiceGroup.NON_FINANCIAL, "ثبت درخواست صدور کارت عادی انفرادی"),
    CARD_REQUEST_ADDI_ISSUE_GROUP(301001, ServiceGroup.NON_FINANCIAL, "ثبت درخواست صدور کارت عادی گروهی"),
    CARD_REQUEST_ADDI_EXTENSION_SINGLE(301002, ServiceGroup.NON_FINANCIAL, "ثبت درخواست تمدید کارت عادی انفرادی"),
    CARD_REQUEST_ADDI_EXTENSION_GROUP(301003, ServiceGroup.NON_FINANCIAL, "ثبت درخواست تمدید کارت عادی گروهی"),
    CARD_REQUEST_ADDI_GROUP_LIST_FOR_CIF(301004, ServiceGroup.NON_FINANCIAL, "دریافت لیست درخواستهای صدور گروهی کارت جهت دریافت شماره مشتری"),
    CARD_REQUEST_ADDI_GROUP_LIST_FOR_OPENING_ACCOUNT(301005, ServiceGroup.NON_FINANCIAL, "دریافت لیست درخواستهای صدور گروهی کارت جهت افتتاح حساب"),
    CARD_REQUEST_ADDI_GROUP_LIST_FOR_ISSUE_CARD(301006, ServiceGroup.NON_FINANCIAL, "دریافت لیست درخواستهای صدور گروهی کارت جهت صدور کارت"),
    CARD_REQUEST_ADDI_SINGLE_LIST_FOR_ISSUE_CARD(301007, ServiceGroup.NON_FINANCIAL, "دریافت لیست  درخواستهای صدور کارت انفرادی جهت صدور کارت"),
    CARD_REQUEST_ADDI_LIST_FOR_EXTENSION_CARD(301008, ServiceGroup.NON_FINANCIAL, "دریافت لیست درخواستهای تمدید کارت"),
    CARD_REQUEST_ADDI_SINGLE_ISSUE_QUERY_BY_DATE(301009, ServiceGroup.NON_FINANCIAL, "گزارش درخواستهای صدور کارت انفرادی بر اساس تاریخ"),
    CARD_REQUEST_ADDI_GROUP_ISSUE_QUERY_BY_DATE(301010, ServiceGroup.NON_FINANCIAL, "گزارش درخواستهای صدور کارت گروهی بر اساس تاریخ"),
    /**
     * This is the highest card request code. Its desc contains a double space, which getDesc
     * returns as is.
     */
    CARD_REQUEST_ADDI_EXTENSION_QUERY_BY_DATE(301011, ServiceGroup.NON_FINANCIAL, "گزارش درخواستهای  تمدید کارت بر اساس تاریخ"),
    /**
     * Credit
     */
    CREDIT(800000, ServiceGroup.NON_FINANCIAL, "اعتبارات"),
    /**
     * The credit children start at 801001 rather than 801000. Any code from 800001 to 809999
     * rounds down to 800000, so getParent computes 801001 / 10000 = 80 and 80 * 10000 = 800000,
     * which gives CREDIT.
     */
    GET_TRACE_CODE(801001, ServiceGroup.NON_FINANCIAL, "دریافت شماره پیگیری"),
    CREDIT_SEND_LOAN_FACILITY(801002, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات تسهیلات"),
    CREDIT_SEND_LOAN_FACILITY_SUPPLEMENTARY(801003, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات تکمیلی تسهیلات"),
    CREDIT_SEND_BAILBOND_INFO(801004, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات ضمانت نامه"),
    CREDIT_SEND_LC_INFO(801005, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات اعتبار اسنادی"),
    CREDIT_SEND_LOAN_BAILSMAN_INFO(801006, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات ضامن تسهیلات"),
    CREDIT_SEND_BAILSMAN_INFO(801007, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات ضامن ضمانت نامه"),
    CREDIT_SEND_LC_BAILSMAN_INFO(801008, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات ضامن اعتبار اسنادی"),
    /**
     * This desc uses Arabic-form letters in places, unlike its neighbours. getDesc returns the
     * exact characters, so text matching must use the same form.
     */
    CREDIT_SETTLEMENT_OF_LOAN(801009, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات تغيير و تسويه تسهیلات"),
    CREDIT_SETTLEMENT_OF_LC(801010, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات تغيير و تسويه اعتبار اسنادي"),
    CREDIT_SETTLEMENT_OF_BAIL(801011, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات تغيير و تسويه ضمانت نامه"),
    CREDIT_SEND_LOAN_FACILITY_BAIL(801012, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات وثیقه تسهیلات"),
    CREDIT_SEND_LC_BAIL(801013, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات وثیقه اعتبار اسنادی"),
    CREDIT_SEND_LC_BAIL_BOND_BAIL(801014, ServiceGroup.NON_FINANCIAL, "ارسال اطلاعات وثیقه ضمانت نامه"),
    CREDIT_SEND_LOAN_FACILITY_GROUP(801015, ServiceGroup.NON_FINANCIAL, "ارسال گروهی اطلاعات تسهیلات"),
    CREDIT_SEND_LC_GROUP(801016, ServiceGroup.NON_FINANCIAL, "ارسال گروهی اطلاعات اعتبار اسنادی"),
    CREDIT_SEND_BAIL_GROUP(801017, ServiceGroup.NON_FINANCIAL, "ارسال گروهی اطلاعات ضمانت نامه"),
    CREDIT_GET_MAIN_INQUIRY(801018, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات استعلام اصلی"),
    CREDIT_INSERT_TRACE_CODE_NUM(801019, ServiceGroup.NON_FINANCIAL, "ثبت شماره پیگیری"),
    CREDIT_CONTRACT_INFORMATION_BY_CONTRACT(801020, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات تسهیلات براساس شماره قرارداد"),
    CREDIT_CONTRACT_INFORMATION_BY_ACCOUNT(801021, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات تسهیلات براساس شماره حساب"),
    /**
     * This and CREDIT_CONTRACT_SETTLED_BEFORE_MATURITY at 801023 are FINANCIAL, unlike most of the
     * credit block.
     */
    CREDIT_WITHDRAW_INSTALLMENT_PAYMENT_CARD(801022, ServiceGroup.FINANCIAL, "برداشت قسط از حساب کارت اقساط"),
    CREDIT_CONTRACT_SETTLED_BEFORE_MATURITY(801023, ServiceGroup.FINANCIAL, "تسویه قرارداد وام قبل از سررسید"),
    /**
     * CREDIT_STATEMENT_CONTRACT is FINANCIAL although it reads data, while the root CREDIT is
     * NON_FINANCIAL.
     */
    CREDIT_STATEMENT_CONTRACT(801024, ServiceGroup.FINANCIAL, "دریافت اطلاعات صورتحساب اقساط تسهیلات"),
    CREDIT_DEIN_PEYMENT_CHEQUES_BY_CONTRACT(801025, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات چک های خرید دین"),
    CREDIT_CONTRACT_DETAIL_BY_CONTRACT(801026, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات کامل قرارداد اعتبارات براساس شماره قرارداد"),
    CREDIT_QUERY_ESTELAM_CHEQUE_BACK(801027, ServiceGroup.NON_FINANCIAL, "استعلام چک برگشتی"),
    CREDIT_QUERY_ESTELAM_DETAIL_CHEQUE_BACK(801028, ServiceGroup.NON_FINANCIAL, "استعلام جزئیات چک برگشتی"),
    /**
     * This desc ends with a trailing space, as do several CREDIT_AVANEGAR descs below.
     */
    CREDIT_QUERY_ESTELAM_DETAIL_TASHALAT_TAHODAT(801029, ServiceGroup.NON_FINANCIAL, "استعلام جزئیات تسهیلات و تعهدات "),
    CREDIT_QUERY_STATUS_GOODPAYER_BADPAYER_LOANFACILITY_CUSTOMER(801030, ServiceGroup.NON_FINANCIAL, "استعلام وضعیت خوش حسابی / بدحسابی مشتری"),
    CREDIT_DELETE_TRACE_CODE(801031, ServiceGroup.NON_FINANCIAL, "حذف شماره پیگیری"),
    CREDIT_DELETE_LOAN_TASVIEH(801032, ServiceGroup.NON_FINANCIAL, "حذف تسویه تسهیلات"),
    CREDIT_DELETE_BAILBOND_TASVIEH(801033, ServiceGroup.NON_FINANCIAL, "حذف تسویه ضمانتنامه"),
    CREDIT_DELETE_LC_TASVIEH(801034, ServiceGroup.NON_FINANCIAL, "حذف تسویه اعتبار اسنادی"),
    CREDIT_DELETE_LOAN_BAIL(801035, ServiceGroup.NON_FINANCIAL, "حذف وثیقه تسهیلات"),
    CREDIT_DELETE_BAILBOND_BAIL(801036, ServiceGroup.NON_FINANCIAL, "حذف وثیقه ضمانتنامه"),
    CREDIT_DELETE_LC_BAIL(801037, ServiceGroup.NON_FINANCIAL, "حذف وثیقه اعتبار اسنادی"),
    CREDIT_DELETE_LOAN_BAILSMANINFO(801038, ServiceGroup.NON_FINANCIAL, "حذف ضامنین تسهیلات"),
    CREDIT_DELETE_BAILBOND_BAILSMANINFO(801039, ServiceGroup.NON_FINANCIAL, "حذف ضامنین ضمانتنامه"),
    CREDIT_DELETE_LC_BAILSMANINFO(801040, ServiceGroup.NON_FINANCIAL, "حذف ضامنین اعتباراسنادی"),
    CREDIT_REPLACE_LOAN_FACILITY_GROUP(801041, ServiceGroup.NON_FINANCIAL, "جایگزینی گروهی اطلاعات تسهیلات"),
    CREDIT_REPLACE_LC_GROUP(801042, ServiceGroup.NON_FINANCIAL, "جایگزینی گروهی اطلاعات اعتبار اسنادی"),
    CREDIT_REPLACE_BAILBOND_GROUP(801043, ServiceGroup.NON_FINANCIAL, "جایگزینی گروهی اطلاعات ضمانت نامه"),
    CREDIT_GET_BAIL_INQUIRY(801044, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات وثایق"),
    CREDIT_GET_BAILSMAN_LOAN_INQUIRY(801045, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات تسهیلات و تعهدات ضامن"),
    /**
     * The CREDIT_AVANEGAR entries from 801046 to 801054 form a named sub-series. getParent still
     * resolves them straight to CREDIT; there is no middle level.
     */
    CREDIT_AVANEGAR_GET_CREDITLIST(801046, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات اعتباری مشتری"),
    CREDIT_AVANEGAR_GET_CREDIT_TRANSACTIONS(801047, ServiceGroup.NON_FINANCIAL, "دریافت لیست تراکنش های حساب"),
    CREDIT_AVANEGAR_SET_CREDIT_ALARM_CONFIG(801048, ServiceGroup.NON_FINANCIAL, "ارسال تنظیمات سامانه هشدار اعتباری"),
    CREDIT_AVANEGAR_GET_CREDIT_ALARM_CONFIG(801049, ServiceGroup.NON_FINANCIAL, "دریافت تنظیمات سامانه هشدار اعتباری"),
    CREDIT_AVANEGAR_GET_CREDIT_INSTALMENTS_LIST(801050, ServiceGroup.NON_FINANCIAL, "دریافت لیست تسهیلات با شماره حساب"),
    CREDIT_AVANEGAR_GET_CREDIT_INSTALMENTS_DETAILS(801051, ServiceGroup.NON_FINANCIAL, "دریافت جزییات تسهیلات با شماره قرارداد"),
    CREDIT_AVANEGAR_GET_CREDIT_BALANCE(801052, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات مانده حساب "),
    CREDIT_AVANEGAR_GET_STATMENT_LIST(801053, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات لیست صورتحساب ها "),
    CREDIT_AVANEGAR_GET_CREDIT_TRANSACTIONS_BY_COUNT(801054, ServiceGroup.NON_FINANCIAL, "دریافت لیست تراکنش های حساب به تعداد دلخواه "),
    /**
     * This is the highest credit code. getParent computes 801055 / 10000 * 10000 = 800000.
     */
    CREDIT_UPDATE_CONTRACT_NUM(801055, ServiceGroup.NON_FINANCIAL, "بروز رسانی شماره قرارداد"),
    /**
     * SMS profiles
     */
    ONLINE_SMS_PROFILE(850000, ServiceGroup.NON_FINANCIAL, "پروفایل پیامک آنی مشتری"),
    /**
     * This constant is FINANCIAL while its root ONLINE_SMS_PROFILE is NON_FINANCIAL. getParent
     * computes 851000 / 10000 * 10000 = 850000.
     */
    ONLINE_SMS_PROFILE_CREATE(851000, ServiceGroup.FINANCIAL, "ایجاد پروفایل پیامک آنی مشتری"),
    ONLINE_SMS_PROFILE_UPDATE(851001, ServiceGroup.NON_FINANCIAL, "بروز رسانی اطلاعات پروفایل پیامک آنی مشتری"),
    ONLINE_SMS_PROFILE_GET_BY_CID_ACCOUNT(851002, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات پروفایل پیامک آنی مشتری بر اساس شماره مشتری و حساب"),
    ONLINE_SMS_PROFILE_GET_BY_ACCOUNT_MOBILE(851003, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات پروفایل پیامک آنی مشتری بر اساس شماره تلفن همراه و حساب"),
    ONLINE_SMS_SUBSCRIBE_GET_CURRENT(851004, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات آبونمان پروفایل پیامک جاری"),
    ONLINE_SMS_SUBSCRIBE_GET(851005, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات آبونمان پروفایل پیامک"),
    ONLINE_SMS_PROFILE_GET_BY_DEFAULT_ACCOUNT(851006, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات پروفایل پیامک آنی مشتری بر اساس شماره حساب پیش فرض"),
    /**
     * Extension and group creation, at 851008, are FINANCIAL. The read entries in this block are
     * NON_FINANCIAL.
     */
    ONLINE_SMS_PROFILE_EXTENSION(851007, ServiceGroup.FINANCIAL, "تمدید پروفایل پیامک آنی مشتری"),
    ONLINE_SMS_GROUP_PROFILE_CREATE(851008, ServiceGroup.FINANCIAL, "ایجاد پروفایل گروهی پیامک آنی مشتری"),
    /**
     * This is the highest SMS profile code. getParent computes 851009 / 10000 = 85 and 85 * 10000
     * = 850000.
     */
    ONLINE_SMS_SUBSCRIBE_GET_LAST(851009, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات آخرین آبونمان پروفایل پیامک"),


    /**
     * Common SubServices
     */
    COMMON_SERVICE(990000, ServiceGroup.NON_FINANCIAL, "سرویس عمومی"),
    /**
     * getParent computes 991000 / 10000 = 99 and 99 * 10000 = 990000, which gives COMMON_SERVICE.
     */
    YARANEH_INFO(991000, ServiceGroup.NON_FINANCIAL, "دریافت اطلاعات یارانه"),
    /**
     * The semicolon ends the constant list. New constants go before it, and values() returns them
     * in declaration order, which is the order getServiceType scans.
     */
    SEND_SMS(991001, ServiceGroup.NON_FINANCIAL, "ارسال پیامک");


    /**
     * The code is the key getServiceType matches on, and getParent derives a root from it. Stored
     * codes resolve to a constant only while the same code stays on that constant.
     */
    private final Integer code;
    /**
     * The group is set on each constant and is not inherited from the parent. ONLINE_SMS_PROFILE
     * is NON_FINANCIAL while its child ONLINE_SMS_PROFILE_CREATE is FINANCIAL, and BILL_PAYMENT is
     * FINANCIAL while CHARGE_LIST_DALRIBEX_ACCOUNT is NON_FINANCIAL.
     */
    private final ServiceGroup serviceGroup;
    /**
     * The desc is a display label, not a key. Several constants share identical text, such as
     * ACCOUNT and ACCOUNT_STATUS or CARD and CARD_STATUS, and some carry leading, trailing or
     * doubled spaces.
     */
    private final String desc;

    /**
     * Enum constructors are implicitly private, so the constant list is the only source of
     * instances. Each int literal in the list is autoboxed to Integer here.
     */
    ServiceType(Integer code, ServiceGroup serviceGroup, String desc) {
        this.code = code;
        this.serviceGroup = serviceGroup;
        this.desc = desc;
    }

    // The parent's code is the type's code rounded down to a multiple of 10000
    public static ServiceType getParent(ServiceType type) {
        // getCode returns an Integer, which is unboxed. Integer division truncates, and
        // multiplying back gives the band root. For example, CHEQUE_RETURN has 131025 / 10000 = 13
        // and 13 * 10000 = 130000, which gives CHEQUE. A root maps to itself. A null type throws
        // NullPointerException. A code whose band has no root constant gives null.
        return getServiceType((Integer.valueOf(type.getCode()) / 10000) * 10000);
    }

    /**
     * This is a linear search. Each call walks a fresh array from values() in declaration order. A
     * null argument matches nothing and returns null, because equals(null) is false.
     */
    public static ServiceType getServiceType(Integer integer) {
        // Declaration order decides the winner if two constants ever carried the same code: the
        // earlier one would be returned and the later one could never be found by code.
        for (ServiceType type : ServiceType.values()) {
            // equals is required here, not ==. Integer caches only -128 to 127, so two boxed
            // values such as 21000 can be different objects with the same value.
            if (type.getCode().equals(integer)) {
                // The first constant whose code matches is returned, and the scan stops.
                return type;
            }
        }
        // Null signals an unknown code, including a rounded parent code with no root constant.
        // Callers of getParent receive this null as well.
        return null;
    }

    /**
     * The boxed code is never null for the constants listed, because each one is built from an int
     * literal.
     */
    public Integer getCode() {
        // This returns the stored Integer. Compare it with equals, or unbox it, rather than using
        // ==.
        return code;
    }

    /**
     * The desc is returned exactly as written in the constant, with any leading, trailing or
     * doubled spaces.
     */
    public String getDesc() {
        // There is no trimming or lookup by text. This enum has no method that finds a constant
        // from its desc.
        return desc;
    }

    /**
     * The group comes from the constant itself and is not inherited from the parent. A FINANCIAL
     * child under a NON_FINANCIAL root, or the reverse, reports its own group.
     */
    public ServiceGroup getServiceGroup() {
        // This returns the field set by the constructor.
        return serviceGroup;
    }
}
