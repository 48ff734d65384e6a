/*
 * Maps each constant to a numeric code, a description, a second "latin" description and a cbiCode
 * taken from CountryID. It also finds a constant again from any one of those four values. Each
 * constant fixes its four values in the constructor, and afterwards only getters read them, so the
 * table is fixed once the enum is loaded. The four static lookups scan the constants in
 * declaration order and return the first one whose stored value equals the argument. When nothing
 * matches they return UNKNOWN. Several constants share a code or a description, so a constant's
 * place in the list decides which one a lookup returns.
 */
package general.enums.cbi;

import general.enums.CountryID;

import java.io.Serializable;

/**
 * Constants are mostly in alphabetical order of their names, but not strictly: HUNGARY comes
 * before HONG_KONG, SWISS before SWAZILAND, and UNITED_ARAB_EMIRATES before UGANDA. The lookups
 * follow declaration order, not name order. Inserting a new constant ahead of an existing one with
 * the same code, cbiCode or description changes which of the two callers get back.
 */
public enum CountryType implements Serializable {
    /**
     * UNKNOWN is the fallback of all four lookups, so a result of UNKNOWN does not show whether
     * its own code 666 matched or nothing did. NOT_VALID, AFRICAN_COUNTRIES and AMERICAN_COUNTRIES
     * also take CountryID.UNKNOWN's code as their cbiCode. UNKNOWN is declared first, so
     * getCountryIDByCbiCode with that value returns UNKNOWN.
     */
    UNKNOWN(666, "نامشخص", CountryID.UNKNOWN.getCode(), "نامشخص"),
    /**
     * In Java, 000 is an octal literal equal to 0, so NOT_VALID has code 0 and
     * getCountryIDByCode(0) returns NOT_VALID.
     */
    NOT_VALID(000, "کد معتبر نیست", CountryID.UNKNOWN.getCode(), "کد معتبر نیست"),
    AFGHANISTAN(102, "افغانستان", CountryID.AFGHANISTAN.getCode(), "افغانستان"),
    /**
     * This description ends with a space but the latin description does not. The lookups use
     * String.equals with no trimming, so getCountryIDByDescription finds this constant only if the
     * argument keeps that trailing space. AMERICAN_COUNTRIES, CHRYSES, HONDURAS_ENGLAND,
     * NEW_HERBAYDES, NORTH_IRELAND and SAINT_CHRISTOPHER_AND_NEVIS store their descriptions the
     * same way.
     */
    AFRICAN_COUNTRIES(300, "کشورهای افریقائی ", CountryID.UNKNOWN.getCode(), "کشورهای افریقائی"),
    ALBANIA(201, "آلبانی", CountryID.ALBANIA.getCode(), "آلبانی"),
    ALGERIA(303, "الجزایر", CountryID.ALGERIA.getCode(), "الجزایر"),
    AMERICA(401, "ایالات متحده آمریکا", CountryID.AMERICA.getCode(), "ایالات متحده آمریکا"),
    AMERICAN_COUNTRIES(400, "کشورهای امریکائی ", CountryID.UNKNOWN.getCode(), "کشورهای افریقائی"),
    AMERICAN_SAMOA(912, "ساموای آمریکا", CountryID.AMERICAN_SAMOA.getCode(), "کشورهای افریقائی"),
    ANDORRA(251, "آندورا", CountryID.ANDORRA.getCode(), "کشورهای افریقائی"),
    ANGOLA(304, "آنگولا", CountryID.ANGOLA.getCode(), "کشورهای افریقائی"),
    ANGUILLA(459, "آنگوئيلا", CountryID.ANGUILLA.getCode(), "کشورهای افریقائی"),
    ANTARCTICA(900, "آنتارکتیکا", CountryID.ANTARCTICA.getCode(), "کشورهای افریقائی"),
    ANTIGUA_AND_BARBUDA(426, "آنتیگوا و باربودا", CountryID.ANTIGUA_AND_BARBUDA.getCode(), "آنتیگوا و باربودا"),
    ARGENTINE(402, "آرژانتین", CountryID.ARGENTINE.getCode(), "آرژانتین"),
    ARMENIA(162, "ارمنستان", CountryID.ARMENIA.getCode(), "ارمنستان"),
    ARUBA(478, "آروبا", CountryID.ARUBA.getCode(), "آروبا"),
    /**
     * The round hundreds from 100 to 500 belong to ASIAN_COUNTRIES (100), EUROPEAN_UNION (200),
     * AFRICAN_COUNTRIES (300), AMERICAN_COUNTRIES (400) and PACIFIC_COUNTRIES (500).
     */
    ASIAN_COUNTRIES(100, "کشورای اسیائی", CountryID.ASIAN_COUNTRIES.getCode(), "کشورای اسیائی"),
    ASUNCION(901, "اسانسيون", CountryID.ASUNCION.getCode(), "اسانسيون"),
    AUSTRALIA(501, "استرالیا", CountryID.AUSTRALIA.getCode(), ""),
    AUSTRIA(206, "اتریش", CountryID.AUSTRIA.getCode(), "اتریش"),
    AZERBAIJAN(163, "آذربایجان", CountryID.AZERBAIJAN.getCode(), "آذربایجان"),
    AZORES(264, "آزورز", CountryID.AZORES.getCode(), "آزورز"),
    BAHAMAS(427, "باهاماس", CountryID.BAHAMAS.getCode(), "باهاماس"),
    BAHRAIN(138, "بحرین", CountryID.BAHRAIN.getCode(), "بحرین"),
    BALEARIC_ISLANDS(265, "جزاير بالریک", CountryID.BALEARIC_ISLANDS.getCode(), "جزاير بالریک"),
    BANGLADESH(141, "بنگلادش", CountryID.BANGLADESH.getCode(), "بنگلادش"),
    BARBADOS(428, "باربادوس", CountryID.BARBADOS.getCode(), "باربادوس"),
    BELARUS(243, "بلاروس(روسیه سفید)", CountryID.BELARUS.getCode(), "بلاروس(روسیه سفید)"),
    BELGIUM(211, "بلژیک", CountryID.BELGIUM.getCode(), "بلژیک"),
    BELIZE(440, "بلیز", CountryID.BELIZE.getCode(), "بلیز"),
    BENIN(352, "بنین", CountryID.BENIN.getCode(), "بنین"),
    BERMUDA(460, "برمودا", CountryID.BERMUDA.getCode(), "برمودا"),
    BHUTAN(151, "بوتان", CountryID.BHUTAN.getCode(), "بوتان"),
    BILVERSIA(903, "بيلورسيا", CountryID.BILVERSIA.getCode(), "بيلورسيا"),
    BOGOTA(902, "بوگوتا", CountryID.BOGOTA.getCode(), "بوگوتا"),
    BOLIVIA(406, "بولیوی", CountryID.BOLIVIA.getCode(), "بولیوی"),
    BOSNIA_AND_HERZEGOVINA(260, "بوسنی وهرزگوین", CountryID.BOSNIA_AND_HERZEGOVINA.getCode(), "بوسنی وهرزگوین"),
    BOTSWANA(330, "بوتسوانا", CountryID.BOTSWANA.getCode(), "بوتسوانا"),
    BOUVET_ISLAND(908, "جزيره بووت", CountryID.BOUVET_ISLAND.getCode(), "جزيره بووت"),
    BRAZIL(407, "برزیل", CountryID.BRAZIL.getCode(), "برزیل"),
    BRUNEI(156, "برونئی", CountryID.BRUNEI.getCode(), "برونئی"),
    BULGARIA(212, "بلغارستان", CountryID.BULGARIA.getCode(), "بلغارستان"),
    BURKINA_FASO(375, "بورکینافاسو", CountryID.BURKINA_FASO.getCode(), "بورکینافاسو"),
    BURUNDI(353, "بوروندی", CountryID.BURUNDI.getCode(), "بوروندی"),
    CAMBODIA(152, "کامبوج", CountryID.CAMBODIA.getCode(), "کامبوج"),
    CAMEROON(321, "کامرون", CountryID.CAMEROON.getCode(), "کامرون"),
    CANADA(413, "کانادا", CountryID.CANADA.getCode(), "کانادا"),
    CANARIAS_ISLANDS(266, "جزاير قناری", CountryID.CANARIAS_ISLANDS.getCode(), ""),
    CAPE_VERDE(365, "کاپ  ورد", CountryID.CAPE_VERDE.getCode(), "کاپ  ورد"),
    CAYMAN_ISLANDS(469, "جزاير كيمن", CountryID.CAYMAN_ISLANDS.getCode(), "جزاير كيمن"),
    CENTRAL_AFRICA(351, "آفریقای مرکزی", CountryID.CENTRAL_AFRICAN.getCode(), "آفریقای مرکزی"),
    CHAD(355, "چاد", CountryID.CHAD.getCode(), "چاد"),
    CHECHNYA(918, "چچن اینگوش", CountryID.CHECHNYA.getCode(), "چچن اینگوش"),
    CHILE(412, "شیلی", CountryID.CHILE.getCode(), "شیلی"),
    CHINA(107, "چین", CountryID.CHINA.getCode(), "چین"),
    CHRISTMAS_ISLAND(510, "جزيره كريسمس (استراليا)", CountryID.CHRISTMAS_ISLAND.getCode(), "جزيره كريسمس (استراليا)"),
    CHRYSES(159, "کريسس ", CountryID.CHRYSES.getCode(), "کريسس"),
    COCOS_KEELING_ISLANDS(504, "جزاير (كلينيگ) كوكوس", CountryID.COCOS_KEELING_ISLANDS.getCode(), "جزاير (كلينيگ) كوكوس"),
    COLOMBIA(415, "کلمبیا", CountryID.COLOMBIA.getCode(), "کلمبیا"),
    COMOROS(364, "کومورو(قمر)", CountryID.COMOROS.getCode(), "کومورو(قمر)"),
    CONGO(363, "کنگو", CountryID.CONGO.getCode(), "کنگو"),
    CONGO_ZAIRE(320, "کنگو(زئیر)", CountryID.CONGO_ZAIRE.getCode(), "کنگو(زئیر)"),
    COOK_ISLANDS(505, "جزاير كوك", CountryID.COOK_ISLANDS.getCode(), "جزاير كوك"),
    COSTA_RICA(414, "کاستاریکا", CountryID.COSTA_RICA.getCode(), ""),
    CROATIA(241, "کروواسی", CountryID.CROATIA.getCode(), "کروواسی"),
    CUBA(416, "کوبا", CountryID.CUBA.getCode(), "کوبا"),
    CYPRUS(223, "قبرس", CountryID.CYPRUS.getCode(), "قبرس"),
    CZECH(238, "چک", CountryID.CZECH.getCode(), "چک"),
    CZECHOSLOVAKIA(215, "چکسلواکی", CountryID.CZECHOSLOVAKIA.getCode(), "چکسلواکی"),
    DAGESTAN(909, "داغستان", CountryID.DAGESTAN.getCode(), "داغستان"),
    DEMOCRATIC_KOREA(123, "کره شمالی", CountryID.DEMOCRATIC_KOREA.getCode(), "کره شمالی"),
    DENMARK(216, "دانمارک", CountryID.DENMARK.getCode(), "دانمارک"),
    DJIBOUTI(354, "جیبوتی", CountryID.DJIBOUTI.getCode(), "جیبوتی"),
    DOMINICA(452, "دومینیکا", CountryID.DOMINICA.getCode(), "دومینیکا"),
    DOMINICAN(411, "دومینیکن", CountryID.DOMINICAN.getCode(), "دومینیکن"),
    EAST_SAMOA(560, "ساموای شرقی", CountryID.EAST_SAMOA.getCode(), "ساموای شرقی"),
    ECUADOR(405, "اکوادور", CountryID.ECUADOR.getCode(), "اکوادور"),
    EEC_AND_OTHER_WESTERN_EUROPEAN_COUNTRIES(235, "بازارمشترک وسایرکشورهای اروپای غربی", CountryID.EEC_AND_OTHER_WESTERN_EUROPEAN_COUNTRIES.getCode(), "بازارمشترک وسایرکشورهای اروپای غربی"),
    EGYPT(308, "مصر", CountryID.EGYPT.getCode(), "مصر"),
    EMIRATES_ABUDHABI(140, "ابوظبی (امارات)", CountryID.EMIRATES_ABUDHABI.getCode(), "ابوظبی (امارات)"),
    EMIRATES_DUBAI(109, "دبی (امارات)", CountryID.EMIRATES_DUBAI.getCode(), "دبی (امارات)"),
    EMIRATES_SHARJAH(137, "شارجه (امارات)", CountryID.EMIRATES_SHARJAH.getCode(), "شارجه (امارات)"),
    ENGLAND(207, "انگلستان(اسکاتلند، ویلز)", CountryID.ENGLAND.getCode(), "انگلستان(اسکاتلند، ویلز)"),
    EQUATORIAL_GUINEA(368, "گینه استوائی", CountryID.EQUATORIAL_GUINEA.getCode(), "گینه استوائی"),
    ERITREA(386, "اریتره", CountryID.ERITREA.getCode(), "اریتره"),
    ESTONIA(205, "استونی", CountryID.ESTONIA.getCode(), "استونی"),
    ETHIOPIA(309, "اتیوپی (حبشه)", CountryID.ETHIOPIA.getCode(), "اتیوپی (حبشه)"),
    EUROPEAN_UNION(200, "اتحاديه اروپا", CountryID.EUROPEAN_UNION.getCode(), "اتحاديه اروپا"),
    FAEROE_ISLAND(267, "جزاير فائرو", CountryID.FAEROE_ESLAND.getCode(), "جزاير فائرو"),
    FALKLAND__ISLANDS_MALVINAS(468, "جزاير فالكند - مالويناس", CountryID.FALKLAND__ISLANDS_MALVINAS.getCode(), "جزاير فالكند - مالويناس"),
    FIJI(507, "فیجی", CountryID.FIJI.getCode(), "فیجی"),
    FINLAND(222, "فنلاند", CountryID.FINLAND.getCode(), "فنلاند"),
    FRANCE(221, "فرانسه", CountryID.FRANCE.getCode(), "فرانسه"),
    FRENCH_AFRICAN_COMMUNITY(291, "جامعه آفريقایی فرانسه", CountryID.FRENCH_AFRICAN_COMMUNITY.getCode(), "جامعه آفريقایی فرانسه"),
    FRENCH_GUIANA(473, "گويان فرانسه", CountryID.FRENCH_GUIANA.getCode(), "گويان فرانسه"),
    FRENCH_Pacific_Islands(292, "جزاير اقيانوس آرام فرانسه", CountryID.FRENCH_Pacific_Islands.getCode(), "جزاير اقيانوس آرام فرانسه"),
    GABONESE(327, "گابون", CountryID.GABONESE.getCode(), "گابون"),
    GAMBIA(366, "گامبیا", CountryID.GAMBIA.getCode(), "گامبیا"),
    GEORGIA(262, "گرجستان", CountryID.GEORGIA.getCode(), "گرجستان"),
    GERMANY(203, "آلمان", CountryID.GERMANY.getCode(), "آلمان"),
    GHANA(318, "غنا", CountryID.GHANA.getCode(), "غنا"),
    GIBRALTAR(271, "جبل الطارق", CountryID.GIBRALTAR.getCode(), "جبل الطارق"),
    /**
     * GREECE gets its cbiCode from CountryID.HELLENIC, not from a CountryID constant of the same
     * name. ZANZIBAR, CENTRAL_AFRICA and PITCAIRN also pair with differently named CountryID
     * constants. Each pairing is written out per constant, so renaming a constant on either side
     * does not update the other.
     */
    GREECE(234, "یونان", CountryID.HELLENIC.getCode(), "یونان"),
    GREENLAND(470, "گرينلند", CountryID.GREENLAND.getCode(), "گرينلند"),
    GRENADA(455, "گرنادا", CountryID.GRENADA.getCode(), "گرنادا"),
    GUADELOUPE(268, "گوادلوپ", CountryID.GUADELOUPE.getCode(), "گوادلوپ"),
    GUAM(168, "گوام", CountryID.GUAM.getCode(), "گوام"),
    GUATEMALA(417, "گواتمالا", CountryID.GUATEMALA.getCode(), "گواتمالا"),
    GUINEA(367, "گینه", CountryID.GUINEA.getCode(), "گینه"),
    GUINEA_BISSAU(369, "گینه بیسائو", CountryID.GUINEA_BISSAU.getCode(), "گینه بیسائو"),
    GUYANA(457, "گویان", CountryID.GUYANA.getCode(), "گویان"),
    HAITI(421, "هائیتی", CountryID.HAITI.getCode(), "هائیتی"),
    HAWAII(915, "هاوائی", CountryID.HAWAII.getCode(), "هاوائی"),
    HONDURAS(424, "هندوراس", CountryID.HONDURAS.getCode(), "هندوراس"),
    HONDURAS_ENGLAND(422, "هندوراس انگليس ", CountryID.HONDURAS_ENGLAND.getCode(), "هندوراس انگليس"),
    HUNGARY(229, "مجارستان", CountryID.HUNGARY.getCode(), "مجارستان"),
    HONG_KONG(134, "هنگ کنگ", CountryID.HONG_KONG.getCode(), "نگ کنگ"),
    ICELAND(210, "ایسلند", CountryID.ICELAND.getCode(), "ایسلند"),
    INDIA(133, "هند", CountryID.INDIA.getCode(), "هند"),
    INDONESIA(103, "اندونزی", CountryID.INDONESIA.getCode(), "اندونزی"),
    INTERNATIONAL(904, "بین الملل", CountryID.INTERNATIONAL.getCode(), "بین الملل"),
    INTERNATIONAL_OFFICES(910, "دفاتر بین المللی", CountryID.INTERNATIONAL_OFFICES.getCode(), "دفاتر بین المللی"),
    /**
     * IRAN's description spells the country name with different Unicode letters from the IRAN_
     * constants below, though they look alike when shown. getCountryIDByDescription compares code
     * points exactly, so text copied from one of these entries will not match the other.
     */
    IRAN(132, "ایران (جمهوری اسلامی)", CountryID.IRAN.getCode(), "ایران (جمهوری اسلامی)"),
    /**
     * IRAN_ANZALI through IRAN_YAZD_FZ are 23 constants whose codes fill 562 to 584, each number
     * used once. A new entry in this family cannot reuse a number in that range without shadowing
     * an existing entry in getCountryIDByCode.
     */
    IRAN_ANZALI(568, "ايران - انزلی", CountryID.IRAN_ANZALI.getCode(), "ايران - انزلی"),
    IRAN_ARG_JADID_FZ(570, "ايران - منطقه ويژه اقتصادی ارگ جديد", CountryID.IRAN_ARG_JADID_FZ.getCode(), "ايران - منطقه ويژه اقتصادی ارگ جديد"),
    IRAN_ARVAND(567, "ايران - اروند", CountryID.IRAN_ARVAND.getCode(), "ايران - اروند"),
    IRAN_BANDAR_AMIRABAD_BEHSHAHR_FZ(576, "ایران - منطقه ویژه اقتصادی بندر امیرآباد بهشهر", CountryID.IRAN_BANDAR_AMIRABAD_BEHSHAHR_FZ.getCode(), "یران - منطقه ویژه اقتصادی بندر امیرآباد بهشهر"),
    IRAN_BANDAR_BOOSHEHR_FZ(574, "ايران - منطقه ويژه اقتصادی بندر بوشهر", CountryID.IRAN_BANDAR_BOOSHEHR_FZ.getCode(), "ايران - منطقه ويژه اقتصادی بندر بوشهر"),
    IRAN_BANDAR_RAJAEI_FZ(578, "ايران - منطقه ويژه اقتصادی بندر شهيد رجایی", CountryID.IRAN_BANDAR_RAJAEI_FZ.getCode(), "ايران - منطقه ويژه اقتصادی بندر شهيد رجایی"),
    IRAN_BOOSHEHR_FZ(575, "ايران - منطقه ويژه اقتصادی بوشهر", CountryID.IRAN_BOOSHEHR_FZ.getCode(), "ايران - منطقه ويژه اقتصادی بوشهر"),
    IRAN_CHABAHAR(565, "ايران -چابهار", CountryID.IRAN_CHABAHAR.getCode(), "ايران -چابهار"),
    IRAN_ENERGY_PARS_FZ(580, "ايران - منطقه ويژه اقتصادی انرژی پارس", CountryID.IRAN_ENERGY_PARS_FZ.getCode(), "ايران - منطقه ويژه اقتصادی انرژی پارس"),
    IRAN_GHESHM(562, "ايران -قشم", CountryID.IRAN_GHESHM.getCode(), "يران -قشم"),
    IRAN_JOLFA(566, "ايران -جلفا", CountryID.IRAN_JOLFA.getCode(), "ايران -جلفا"),
    IRAN_KESHTISAZI_KHALIJFARS_FZ(583, "ايران - منطقه ويژه اقتصادی کشتی سازی خليج فارس", CountryID.IRAN_KESHTISAZI_KHALIJFARS_FZ.getCode(), "ايران - منطقه ويژه اقتصادی کشتی سازی خليج فارس"),
    IRAN_KISH(563, "ايران -کيش", CountryID.IRAN_KISH.getCode(), "ايران -کيش"),
    IRAN_LORESTAN_FZ(579, "ايران - منطقه ويژه اقتصادی لرستان", CountryID.IRAN_LORESTAN_FZ.getCode(), "ايران - منطقه ويژه اقتصادی لرستان"),
    IRAN_PAYAM_FZ(584, "ايران - منطقه ويژه اقتصادی پيام", CountryID.IRAN_PAYAM_FZ.getCode(), "ايران - منطقه ويژه اقتصادی پيام"),
    IRAN_PETROSHIMI_FZ(571, "ايران - منطقه ويژه اقتصادی پتروشيمی", CountryID.IRAN_PETROSHIMI_FZ.getCode(), "ايران - منطقه ويژه اقتصادی پتروشيمی"),
    IRAN_SALAFCHEGAN_FZ(569, "ايران - منطقه ويژه اقتصادی سلفچگان", CountryID.IRAN_SALAFCHEGAN_FZ.getCode(), "ايران - منطقه ويژه اقتصادی سلفچگان"),
    IRAN_SANAYE_MAADANI_FELEZI_KHALIJFARS_FZ(577, "ايران - منطقه ويژه اقتصادی صنايع معدنی و فلزی خليج فارس", CountryID.IRAN_SANAYE_MAADANI_FELEZI_KHALIJFARS_FZ.getCode(), "ايران - منطقه ويژه اقتصادی صنايع معدنی و فلزی خليج فارس"),
    IRAN_SARAKHS_FZ(572, "ايران - منطقه ويژه اقتصادی سرخس", CountryID.IRAN_SARAKHS_FZ.getCode(), "ايران - منطقه ويژه اقتصادی سرخس"),
    IRAN_SHIRAZ_FZ(581, "ايران - منطقه ويژه اقتصادی شيراز", CountryID.IRAN_SHIRAZ_FZ.getCode(), "ايران - منطقه ويژه اقتصادی شيراز"),
    IRAN_SIRJAN(564, "ايران -سيرجان", CountryID.IRAN_SIRJAN.getCode(), "ايران -سيرجان"),
    IRAN_SIRJAN_FZ(573, "ايران - منطقه ويژه اقتصادی سيرجان", CountryID.IRAN_SIRJAN_FZ.getCode(), "ايران - منطقه ويژه اقتصادی سيرجان"),
    IRAN_YAZD_FZ(582, "ايران - منطقه ويژه اقتصادی يزد", CountryID.IRAN_YAZD_FZ.getCode(), "ايران - منطقه ويژه اقتصادی يزد"),
    IRAQ(116, "عراق", CountryID.IRAQ.getCode(), "عراق"),
    IRELAND(209, "ایرلند", CountryID.IRELAND.getCode(), "ایرلند"),
    ITALIAN(208, "ایتالیا", CountryID.ITALIAN.getCode(), "ایتالیا"),
    IVORY_COAST(358, "ساحل عاج", CountryID.IVORY_COAST.getCode(), "ساحل عاج"),
    JAMAICA(423, "جامائیکا", CountryID.JAMAICA.getCode(), "جامائیکا"),
    JAPAN(110, "ژاپن", CountryID.JAPAN.getCode(), "ژاپن"),
    JORDAN(101, "اردن", CountryID.JORDAN.getCode(), "اردن"),
    JUAN_FERNANDEZ(465, "خوان فرناندز", CountryID.JUAN_FERNANDEZ.getCode(), ""),
    KAZAKHSTAN(128, "قزاقستان", CountryID.KAZAKHSTAN.getCode(), "قزاقستان"),
    KENYA(319, "کنیا", CountryID.KENYA.getCode(), "کنیا"),
    KIRIBATI(555, "کیریباتی", CountryID.KIRIBATI.getCode(), "کیریباتی"),
    KOREA(122, "کره جنوبی", CountryID.KOREA.getCode(), "کره جنوبی"),
    KOSOVO(269, "کوزوو", CountryID.KOSOVO.getCode(), "کوزوو"),
    KUWAIT(124, "کویت", CountryID.KUWAIT.getCode(), "کویت"),
    KYRGYZ(164, "قرقیزستان", CountryID.KYRGYZ.getCode(), "قرقیزستان"),
    LAOS(153, "لائوس", CountryID.PALAU.getCode(), "لائوس"),
    LATVIA(227, "لاتویا", CountryID.LATVIA.getCode(), "لاتویا"),
    LEBANESE(125, "لبنان", CountryID.LEBANESE.getCode(), "لبنان"),
    LESOTHO(370, "لسوتو", CountryID.LESOTHO.getCode(), "لسوتو"),
    /**
     * LETONI repeats LATVIA's code 227. getCountryIDByCode(227) meets LATVIA first and returns it,
     * so LETONI is reachable only through its description, its latin description or its cbiCode.
     */
    LETONI(227, "لتونی", CountryID.LETONI.getCode(), "لتونی"),
    LIBERIA(322, "لیبریا", CountryID.LIBERIA.getCode(), "لیبریا"),
    LIBYA(323, "لیبی", CountryID.LIBYA.getCode(), "لیبی"),
    LIECHTENSTEIN(226, "لیختن اشتاین", CountryID.LIECHTENSTEIN.getCode(), "لیختن اشتاین"),
    LITHUANIA(263, "لیتوانی", CountryID.LITHUANIA.getCode(), "لیتوانی"),
    LUXEMBOURG(224, "لوکزامبورگ", CountryID.LUXEMBOURG.getCode(), "لوکزامبورگ"),
    MACAU(126, "ماكائو", CountryID.MACAU.getCode(), "ماكائو"),
    MACEDONIA(259, "مقدونیه", CountryID.MACEDONIA.getCode(), "مقدونیه"),
    MACEDONIA_2(245, "ماسادونيا", CountryID.MACEDONIA_2.getCode(), "ماسادونيا"),
    MADAGASCAR(324, "ماداگاسکار", CountryID.MADAGASCAR.getCode(), "ماداگاسکار"),
    MADEIRA(270, "ماديرا", CountryID.MADEIRA.getCode(), "ماديرا"),
    MALAWI(371, "مالاوی", CountryID.MALAWI.getCode(), "مالاوی"),
    MALAYSIA(136, "مالزی", CountryID.MALAYSIA.getCode(), "مالزی"),
    MALDAVA(913, "مالداوا", CountryID.MALDAVA.getCode(), "مالداوا"),
    MALDIVES(169, "مالدیو", CountryID.MALDIVES.getCode(), "مالدیو"),
    MALI(325, "مالی", CountryID.MALI.getCode(), "مالی"),
    MALTA(228, "مالت", CountryID.MALTA.getCode(), "مالت"),
    MARINA_ISLANDS(907, "جزاير مارينا", CountryID.MARINA_ISLANDS.getCode(), "جزاير مارين"),
    MARSHALL_ISLANDS(520, "جزاير مارشال", CountryID.MARSHALL_ISLANDS.getCode(), "جزاير مارشال"),
    /**
     * MARSHALL_ISLANDS_2 shares code 520 with MARSHALL_ISLANDS, which is declared just before it.
     * getCountryIDByCode(520) therefore returns MARSHALL_ISLANDS. This entry has its own
     * descriptions and its own CountryID constant, and those are the only ways to reach it.
     */
    MARSHALL_ISLANDS_2(520, "مارشال{جزایر}", CountryID.MARSHALL_ISLANDS_2.getCode(), "مارشال{جزایر}"),
    MARTINIQUE(474, "مارتينيگ", CountryID.MARTINIQUE.getCode(), "مارتينيگ"),
    MAURITANIA(372, "موریتانی", CountryID.MAURITANIA.getCode(), "موریتانی"),
    MAURITIUS(373, "موریس", CountryID.MAURITIUS.getCode(), "موریس"),
    MEXICAN(418, "مکزیک", CountryID.MEXICAN.getCode(), "مکزیک"),
    MICRONESIA(521, "میکرونزی", CountryID.MICRONESIA.getCode(), "میکرونزی"),
    MIDWAY(476, "میدوی", CountryID.MIDWAY.getCode(), "میدوی"),
    MOLDOVA(244, "مولداوی", CountryID.MOLDOVA.getCode(), "مولداوی"),
    MONACO(230, "موناکو", CountryID.MONACO.getCode(), "موناکو"),
    MONGOLIA(155, "مغولستان", CountryID.MONGOLIA.getCode(), "مغولستان"),
    MONTENEGRO(242, "مونته نگرو", CountryID.MONTENEGRO.getCode(), "مونته نگرو"),
    MONTSERRAT(481, "مونسترات", CountryID.MONTSERRAT.getCode(), "مونسترات"),
    MOROCCO(310, "مغرب (مراکش)", CountryID.MOROCCO.getCode(), "مغرب (مراکش)"),
    MOZAMBIQUE(329, "موزامبیک", CountryID.MOZAMBIQUE.getCode(), "موزامبیک"),
    MULTINATIONAL_CORPORATION(919, "چندملیتی", CountryID.MULTINATIONAL_CORPORATION.getCode(), "چندملیتی"),
    MYANMAR(104, "میانمار(برمه)", CountryID.MYANMAR.getCode(), "میانمار(برمه)"),
    NAKHCHIVAN(167, "نخجوان", CountryID.NAKHCHIVAN.getCode(), "نخجوان"),
    NAMIBIA(380, "نامیبیا", CountryID.NAMIBIA.getCode(), "نامیبیا"),
    NAURU(556, "نائورو", CountryID.NAURU.getCode(), "نائورو"),
    NEPAL(129, "نپال", CountryID.NEPAL.getCode(), "نپال"),
    NETHERLANDS(232, "هلند", CountryID.NETHERLANDS.getCode(), "هلند"),
    NETHERLANDS_ANTILLES(458, "آنتيل هلند", CountryID.NETHERLANDS_ANTILLES.getCode(), "آنتيل هلند"),
    /**
     * This entry shares code 458 with NETHERLANDS_ANTILLES, declared just before it, so
     * getCountryIDByCode(458) returns NETHERLANDS_ANTILLES and never this one.
     */
    NETHERLANDS_ANTILLES_ISLANDS(458, "جزاير انتيل هلند", CountryID.NETHERLANDS_ANTILLES_ISLANDS.getCode(), "جزاير انتيل هلند"),
    NEW_CALEDONIA(561, "کالدونيای جديد", CountryID.NEW_CALEDONIA.getCode(), "کالدونيای جديد"),
    NEW_HERBAYDES(508, "نيوهربايدز ", CountryID.NEW_HERBAYDES.getCode(), "نيوهربايدز"),
    NEW_ZEALAND(502, "نيوزيلند", CountryID.NEW_ZEALAND.getCode(), "نيوزيلند"),
    /**
     * NEW_ZEALAND_2 has its own code 914, so getCountryIDByCode can reach it. ZELAND_NEW, by
     * contrast, repeats NEW_ZEALAND's 502.
     */
    NEW_ZEALAND_2(914, "نیوزلند(زلاند نو)", CountryID.NEW_ZEALAND_2.getCode(), "نیوزلند(زلاند نو)"),
    NICARAGUA(419, "نیکاراگوا", CountryID.NICARAGUA.getCode(), "نیکاراگوا"),
    NIGER(374, "نیجر", CountryID.NIGER.getCode(), "نیجر"),
    NIGERIA(326, "نیجریه", CountryID.NIGERIA.getCode(), "نیجریه"),
    NORTH_AFRICA_SPANISH_ISLANDS(383, "جزاير اسپانيایی شمال آفريقا", CountryID.NORTH_AFRICA_SPANISH_ISLANDS.getCode(), "جزاير اسپانيایی شمال آفريقا"),
    NORTH_IRELAND(253, "ايرلند شمالی ", CountryID.NORTH_IRELAND.getCode(), "ايرلند شمالی"),
    NORWAY(231, "نروژ", CountryID.NORWAY.getCode(), "نروژ"),
    OMAN(118, "عمان", CountryID.OMAN.getCode(), "عمان"),
    PACIFIC_COUNTRIES(500, "کشورهای اقیانوسه", CountryID.PACIFIC_COUNTRIES.getCode(), "کشورهای اقیانوسه"),
    PAKISTAN(105, "پاکستان", CountryID.PAKISTAN.getCode(), "پاکستان"),
    PALAU(522, "پالائو", CountryID.PALAU.getCode(), "پالائو"),
    PALESTINE(119, "فلسطین", CountryID.PALESTINE.getCode(), "فلسطین"),
    PANAMA(409, "پاناما", CountryID.PANAMA.getCode(), "پاناما"),
    PAPUA_NEW_GUINEA(503, "پاپوا، گینه نو", CountryID.PAPUA_NEW_GUINEA.getCode(), "پاپوا، گینه نو"),
    PARAGUAY(408, "پاراگوئه", CountryID.PARAGUAY.getCode(), "پاراگوئه"),
    PERU(410, "پرو", CountryID.PERU.getCode(), "پرو"),
    PHILIPPINES(120, "فیلیپین", CountryID.PHILIPPINES.getCode(), "فیلیپین"),
    PITCAIRN(559, "پيت کرن", CountryID.PITCAIRN_ISLANDS.getCode(), "پيت کرن"),
    POLAND(225, "لهستان", CountryID.POLAND.getCode(), "لهستان"),
    POLYNESIA(558, "پلي نزيا", CountryID.POLYNESIA.getCode(), "پلي نزيا"),
    PORTUGUESE(214, "پرتغال", CountryID.PORTUGUESE.getCode(), "پرتغال"),
    PUERTO_RICO(430, "پورتوریکو", CountryID.PUERTO_RICO.getCode(), "پورتوریکو"),
    QATAR(121, "قطر", CountryID.QATAR.getCode(), "قطر"),
    REUNION(381, "ریونیون", CountryID.REUNION.getCode(), "ریونیون"),
    REUNION_ISLANDS(385, "جزاير ريونيون", CountryID.REUNION_ISLANDS.getCode(), "جزاير ريونيون"),
    ROMANIA(217, "رومانی", CountryID.ROMANIA.getCode(), "رومانی"),
    RUSSIAN_FEDERATION(220, "روسیه(فدراتیو)", CountryID.RUSSIAN_FEDERATION.getCode(), "روسیه(فدراتیو)"),
    RWANDA(356, "رواندا", CountryID.RWANDA.getCode(), "رواندا"),
    SAINT_CHRISTOPHER_AND_NEVIS(425, "سنت کريستوفرونويس ", CountryID.SAINT_CHRISTOPHER_AND_NEVIS.getCode(), "سنت کريستوفرونويس"),
    SAINT_HELENA(384, "سنت هلن", CountryID.SAINT_HELENA.getCode(), "سنت هلن"),
    SAINT_KITTS_AND_NEVIS(442, "کيتزونويس", CountryID.SAINT_KITTS_AND_NEVIS.getCode(), "کيتزونويس"),
    SAINT_LUCIA(453, "سنت لوسیا", CountryID.SAINT_LUCIA.getCode(), "سنت لوسیا"),
    SAINT_PIERRE(482, "سنت پی ير", CountryID.SAINT_PIERRE.getCode(), "سنت پی ير"),
    SAINT_VINCENT(454, "سنت وینسنت", CountryID.SAINT_VINCENT.getCode(), "سنت وینسنت"),
    SALVADOR(404, "السالوادور", CountryID.SALVADOR.getCode(), "السالوادور"),
    SAMOA(553, "ساموآی غربی", CountryID.SAMOA.getCode(), "ساموآی غربی"),
    SAN_MARINO(252, "سان مارینو", CountryID.SAN_MARINO.getCode(), "سان مارین"),
    SAO_TOME_AND_PRINCIPE(357, "سائوتومه وپرنسیپ", CountryID.SAO_TOME_AND_PRINCIPE.getCode(), "سائوتومه وپرنسیپ"),
    SAUDI_ARABIA(117, "عربستان سعودی", CountryID.SAUDI_ARABIA.getCode(), "عربستان سعودی"),
    SCANDINAVIA_COUNTRIES(237, "کشورهای اسکاندیناوی", CountryID.SCANDINAVIA_COUNTRIES.getCode(), "کشورهای اسکاندیناوی"),
    SCOTLAND(254, "اسکاتلند", CountryID.SCOTLAND.getCode(), "اسکاتلند"),
    SENEGAL(313, "سنگال", CountryID.SENEGAL.getCode(), "سنگال"),
    SERBIA(240, "صربستان ومونته نگرو", CountryID.SERBIA.getCode(), ""),
    SEYCHELLES(382, "سیشل", CountryID.SEYCHELLES.getCode(), "سیشل"),
    SIERRA_LEONE(360, "سیرالئون", CountryID.SIERRA_LEONE.getCode(), "سیرالئون"),
    SINGAPORE(113, "سنگاپور", CountryID.SINGAPORE.getCode(), "سنگاپور"),
    SLOVAK(239, "اسلوواکی", CountryID.SLOVAK.getCode(), "اسلوواکی"),
    SLOVENIA(258, "اسلوونی", CountryID.SLOVENIA.getCode(), "اسلوونی"),
    SOLOMON_ISLANDS(554, "سولومون", CountryID.SOLOMON_ISLANDS.getCode(), "سولومون"),
    /**
     * SOLOMON_ISLANDS_2 repeats code 554, so getCountryIDByCode(554) returns SOLOMON_ISLANDS,
     * declared first.
     */
    SOLOMON_ISLANDS_2(554, "جزایرسلیمان", CountryID.SOLOMON_ISLANDS_2.getCode(), "جزایرسلیمان"),
    SOMALIA(315, "سومالی", CountryID.SOMALIA.getCode(), "سومالی"),
    SOUTH_AFRICA(301, "آفریقای جنوبی", CountryID.SOUTH_AFRICA.getCode(), "آفریقای جنوبی"),
    SPAIN(204, "اسپانیا", CountryID.SPAIN.getCode(), "اسپانیا"),
    SRI_LANKA(114, "سریلانکا", CountryID.SRI_LANKA.getCode(), "سریلانکا"),
    SUDAN(314, "سودان", CountryID.SUDAN.getCode(), "سودان"),
    SURINAME(456, "سورینام", CountryID.SURINAME.getCode(), "سورینام"),
    SWEDEN(218, "سوئد", CountryID.SWEDEN.getCode(), "سوئد"),
    SWISS(219, "سوئیس", CountryID.SWISS.getCode(), "سوئیس"),
    SWAZILAND(359, "سوازیلند", CountryID.SWAZILAND.getCode(), "سوازیلند"),
    SYRIAN_ARAB(111, "سوریه", CountryID.SYRIAN_ARAB.getCode(), "سوریه"),
    TAHITI(905, "تاهیتی", CountryID.TAHITI.getCode(), "تاهیتی"),
    TAIWAN(108, "تایوان", CountryID.TAIWAN.getCode(), "تایوان"),
    TAJIKISTAN(165, "تاجیکستان", CountryID.TAJIKISTAN.getCode(), "تاجیکستان"),
    TANZANIA(305, "تانزانیا", CountryID.TANZANIA.getCode(), "تانزانیا"),
    THAILAND(112, "تایلند", CountryID.THAILAND.getCode(), "تایلند"),
    TOBAGO(906, "توباگو", CountryID.TOBAGO.getCode(), "توباگو"),
    TOGOLESE(307, "توگو", CountryID.TOGOLESE.getCode(), "توگو"),
    TOKELAU(463, "توکلاو", CountryID.TOKELAU.getCode(), "توکلاو"),
    TONGA(551, "تونگا", CountryID.TONGA.getCode(), "تونگا"),
    TRINIDAD_AND_TOBAGO(483, "ترینیدادوتوباکو", CountryID.TRINIDAD_AND_TOBAGO.getCode(), "ترینیدادوتوباکو"),
    TUNISIA(306, "تونس", CountryID.TUNISIA.getCode(), "تونس"),
    TURKEY(106, "ترکیه", CountryID.TURKEY.getCode(), "ترکیه"),
    TURKMENISTAN(161, "ترکمنستان", CountryID.TURKMENISTAN.getCode(), "ترکمنستان"),
    TURKS_AND_CAICOS_ISLANDS(484, "جزاير ترک و کایکا", CountryID.TURKS_AND_CAICOS_ISLANDS.getCode(), "جزاير ترک و کایکا"),
    TUVALU(552, "تووالو", CountryID.TUVALU.getCode(), "تووالو"),
    UNITED_ARAB_EMIRATES(143, "امارات عربی متحده", CountryID.UNITED_ARAB_EMIRATES.getCode(), "امارات عربی متحده"),
    UNITED_NATIONS(911, "سازمان ملل متحد", CountryID.UNITED_NATIONS.getCode(), "سازمان ملل متحد"),
    UGANDA(302, "اوگاندا", CountryID.UGANDA.getCode(), "اوگاندا"),
    UKRAINE(261, "اوکراین", CountryID.UKRAINE.getCode(), "اوکراین"),
    URUGUAY(403, "اروگوئه", CountryID.URUGUAY.getCode(), "اروگوئه"),
    UZBEKISTAN(166, "ازبکستان", CountryID.UZBEKISTAN.getCode(), "ازبکستان"),
    VANUATU(557, "وانواتو", CountryID.VANUATU.getCode(), "وانواتو"),
    VATICAN(213, "واتیکان", CountryID.VATICAN.getCode(), "واتیکان"),
    VENEZUELA(420, "ونزوئلا", CountryID.VENEZUELA.getCode(), "ونزوئلا"),
    VIETNAM(130, "ویتنام", CountryID.VIETNAM.getCode(), "ویتنام"),
    VIRGIN_ISLANDS_ENGLAND(477, "جزيره انگليسي ويرجين", CountryID.VIRGIN_ISLANDS_ENGLAND.getCode(), "جزيره انگليسي ويرجين"),
    VIRGIN_ISLANDS_USA(431, "جزایر ویرجین ایالات متحده", CountryID.VIRGIN_ISLANDS_USA.getCode(), "جزایر ویرجین ایالات متحده"),
    WESTERN_SAHARA(362, "صحرای باختری", CountryID.WESTERN_SAHARA.getCode(), "صحرای باختری"),
    WEST_AFRICA(317, "آفریقای غربی", CountryID.WEST_AFRICA.getCode(), ""),
    YEMEN(115, "یمن", CountryID.YEMEN.getCode(), "یمن"),
    YEMEN_ADAN(917, "يمن (عدن)", CountryID.YEMEN_ADAN.getCode(), "يمن (عدن)"),
    YEMEN_SANAA(916, "يمن (صنعا)", CountryID.YEMEN_SANAA.getCode(), "يمن (صنعا)"),
    YUGOSLAVIA(233, "یوگسلاوی", CountryID.YUGOSLAVIA.getCode(), "یوگسلاوی"),
    ZAMBIA(316, "زامبیا", CountryID.ZAMBIA.getCode(), "زامبیا"),
    /**
     * ZANZIBAR takes TANZANIA's CountryID code, so the two share one cbiCode.
     * getCountryIDByCbiCode with that value returns TANZANIA, which is declared earlier. ZANZIBAR
     * can still be found by its own code 312 or by its description.
     */
    ZANZIBAR(312, "زنگبار", CountryID.TANZANIA.getCode(), ""),
    /**
     * getCountryIDByCode(502) returns NEW_ZEALAND, declared earlier, and never reaches ZELAND_NEW.
     * This constant is found only by its descriptions or cbiCode.
     */
    ZELAND_NEW(502, "زلاندنو", CountryID.ZELAND_NEW.getCode(), "زلاندنو"),
    /**
     * The semicolon after the last constant is required before the fields, constructor and methods
     * that follow.
     */
    ZIMBABWE(311, "زیمبابوه", CountryID.ZIMBABWE.getCode(), "زیمبابوه");

    /**
     * code and cbiCode are boxed Integers. Every constant passes an int literal for code, so code
     * is never null. cbiCode holds whatever CountryID's getCode returns. Neither field is final,
     * but only the constructor assigns them. Enum constants are single shared instances, so a
     * setter would change the value for every caller at once.
     */
    private Integer code, cbiCode;
    /**
     * Each constant passes string literals for both fields, so neither is null. The text is stored
     * exactly as written, including trailing spaces.
     */
    private String description, latinDescription;

    /**
     * Arguments come in the order code, description, cbiCode, latinDescription, which is not the
     * order the fields are declared in. A new constant must pass the CountryID code third. Each
     * constant calls CountryID during class initialization, so an exception there makes
     * CountryType itself fail to load.
     */
    private CountryType(Integer code, String description, Integer cbiCode, String latinDescription) {
        this.code = code;
        this.description = description;
        this.cbiCode = cbiCode;
        this.latinDescription = latinDescription;
    }

    /**
     * Uses Integer.equals, which compares numeric values, so boxed codes above the small-integer
     * cache still match. The null check skips any constant whose CountryID code is null. A null
     * argument matches nothing and the method returns UNKNOWN.
     */
    public static CountryType getCountryIDByCbiCode(Integer cbiCode) {
        for (CountryType entry : CountryType.values()) {
            if (entry.getCbiCode() != null) {
                if (entry.getCbiCode().equals(cbiCode)) {
                    return entry;
                }
            }
        }
        // Reached on no match, including a null argument. Callers cannot tell this apart from a
        // real match on UNKNOWN's own cbiCode.
        return CountryType.UNKNOWN;
    }

    /**
     * Each call walks values(), which returns a new copy of the constant array, so every lookup
     * costs time in proportion to the number of constants. Example: getCountryIDByCode(502) meets
     * NEW_ZEALAND before ZELAND_NEW and returns NEW_ZEALAND, and getCountryIDByCode(0) returns
     * NOT_VALID.
     */
    public static CountryType getCountryIDByCode(Integer code) {
        for (CountryType entry : CountryType.values()) {
            // code always holds a boxed literal, so this guard never skips an entry.
            if (entry.getCode() != null) {
                // Integer.equals is false for a null argument, so getCountryIDByCode(null) falls
                // through to the fallback instead of throwing.
                if (entry.getCode().equals(code)) {
                    return entry;
                }
            }
        }
        // Returned for null and for any code no constant holds, such as 999. It is also returned
        // for 666, which is UNKNOWN's own code.
        return CountryType.UNKNOWN;
    }

    /**
     * Matching is exact. The argument must equal the stored text code point for code point,
     * including any trailing space. AFRICAN_COUNTRIES, for example, is found only with its space
     * kept, not by the trimmed form.
     */
    public static CountryType getCountryIDByDescription(String description) {
        for (CountryType entry : CountryType.values()) {
            if (entry.getDescription() != null) {
                // String.equals is called on the stored value, so a null argument is allowed and
                // simply never matches.
                if (entry.getDescription().equals(description)) {
                    return entry;
                }
            }
        }
        // Any text that matches no stored description ends here, with no hint of which entry came
        // closest.
        return CountryType.UNKNOWN;
    }

    /**
     * Uses the same first-match scan on the latin description. If two constants store the same
     * text, the one declared earlier wins. A constant whose latin description differs from its
     * description is found here only by the latin text. AFRICAN_COUNTRIES, for instance, stores it
     * without the trailing space its description has.
     */
    public static CountryType getCountryIDByLatinDescription(String latinDescription) {
        for (CountryType entry : CountryType.values()) {
            if (entry.getLatinDescription() != null) {
                if (entry.getLatinDescription().equals(latinDescription)) {
                    return entry;
                }
            }
        }
        // Returned on no match and for a null argument, just as in the other three lookups.
        return CountryType.UNKNOWN;
    }

    /**
     * Set once from CountryID when the enum is initialized. Since distinct constants can share a
     * cbiCode, it does not always lead back to this constant.
     */
    public Integer getCbiCode() {
        return cbiCode;
    }

    /**
     * Returns the boxed code. Compare results with equals rather than ==, because == on Integer
     * compares references, and only small values are cached and shared.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Returns the description exactly as stored, trailing spaces included, which is the form
     * getCountryIDByDescription needs to find it again.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the second description as stored. For many constants it is the same text as
     * getDescription, but it can differ, for example by trailing spaces.
     */
    public String getLatinDescription() {
        return latinDescription;
    }

}
