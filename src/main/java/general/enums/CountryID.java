/*
 * Maps a fixed list of countries, territories, regions, organisations and Iranian free zones to an
 * integer code, a Persian display name and a short abbreviation. The two static lookups scan
 * values() linearly in declaration order and return UNKNOWN when nothing matches, so neither of
 * them ever returns null. The getters only expose the three values set by the constructor. No
 * method looks a constant up by its abbreviation.
 */
package general.enums;

import java.io.Serializable;

/**
 * Java serializes enum constants by their name, not by these fields. Renaming a constant therefore
 * breaks previously serialized data, while changing its code or description does not. Data that
 * was persisted as a code must instead go through getCountryIDByCode, so an existing code must
 * keep pointing at the same constant.
 */
public enum CountryID implements Serializable {
	/**
	 * UNKNOWN is the fallback returned by both lookups. A caller cannot tell "no match" apart from
	 * an explicit request: getCountryIDByCode(0) and getCountryIDByCode(999) both give UNKNOWN.
	 * Its abbreviation is empty, unlike the later entries that use "UKN".
	 */
	UNKNOWN(0, "نامشخص", ""),
	AZERBAIJAN(1, "آذربایجان", "AZE"),
	ARGENTINE(2, "آرژانتین", "ARG"),
	/**
	 * Codes are not in declaration order here (4 comes before 3, and later 35 comes before 34).
	 * values() follows declaration order, so getCountryIDByCode(3) walks UNKNOWN, AZERBAIJAN,
	 * ARGENTINE and CENTRAL_AFRICAN before it reaches SOUTH_AFRICA. Only the code value matters
	 * for the result, not the position.
	 */
	CENTRAL_AFRICAN(4, "آفریقای مرکزی", "CAF"),
	SOUTH_AFRICA(3, "آفریقای جنوبی", "ZAF"),
	ALBANIA(5, "آلبانی", "ALB"),
	GERMANY(6, "آلمان", "DEU"),
	ANTARCTICA(7, "آنتارکتیکا", "ATA"),
	NETHERLANDS_ANTILLES(8, "آنتيل هلند", "ANA"),
	ANTIGUA_AND_BARBUDA(9, "آنتیگوا و باربودا", "ATG"),
	ANDORRA(10, "آندورا", "AND"),
	ANGUILLA(11, "آنگوئيلا", "AIA"),
	ANGOLA(12, "آنگولا", "AGO"),
	EUROPEAN_UNION(13, "اتحاديه اروپا", "EU"),
	AUSTRIA(14, "اتریش", "AUT"),
	ETHIOPIA(15, "اتیوپی (حبشه)", "ETH"),
	JORDAN(16, "اردن", "JOR"),
	ARMENIA(17, "ارمنستان", "ARM"),
	URUGUAY(18, "اروگوئه", "URY"),
	ERITREA(19, "اریتره", "ERI"),
	UZBEKISTAN(20, "ازبکستان", "UZB"),
	ASUNCION(21, "اسانسيون", "ACN"),
	AUSTRALIA(22, "استرالیا", "AUS"),
	ESTONIA(23, "استونی", "EST"),
	SLOVAK(24, "اسلوواکی", "SVN"),
	SLOVENIA(25, "اسلوونی", "SVN"),
	SPAIN(26, "اسپانیا", "ESP"),
	SCOTLAND(27, "اسکاتلند", " SCT"),
	AFGHANISTAN(28, "افغانستان", "SVN"),
	ALGERIA(29, "الجزایر", "DZA"),
	SALVADOR(30, "السالوادور", "SLV"),
	UNITED_ARAB_EMIRATES(31, "امارات عربی متحده", "ARE"),
	INDONESIA(32, "اندونزی", "IDN"),
	ENGLAND(33, "انگلستان(اسکاتلند، ویلز)", "GBR"),
	UGANDA(35, "اوگاندا", "UGA"),
	UKRAINE(34, "اوکراین", "UKR"),
	ECUADOR(36, "اکوادور", "ECU"),
	AMERICA(37, "ایالات متحده آمریکا", "USA"),
	ITALIAN(38, "ایتالیا", "ITA"),
	IRAN(39, "ایران (جمهوری اسلامی)", "IRN"),
	IRELAND(40, "ایرلند", "IRL"),
	ICELAND(41, "ایسلند", "ISL"),
	BARBADOS(42, "باربادوس", "BRB"),
	BAHAMAS(43, "باهاماس", "BHS"),
	BAHRAIN(44, "بحرین", "BHR"),
	BRAZIL(45, "برزیل", "BRA"),
	BERMUDA(46, "برمودا", "BMU"),
	BRUNEI(47, "برونئی", "BRN"),
	BELARUS(48, "بلاروس(روسیه سفید)", "BLR"),
	BULGARIA(49, "بلغارستان", "BGR"),
	BELGIUM(50, "بلژیک", "BEL"),
	BELIZE(51, "بلیز", "BLZ"),
	BANGLADESH(52, "بنگلادش", "BGD"),
	BENIN(53, "بنین", "BEN"),
	BHUTAN(54, "بوتان", "BTN"),
	BOTSWANA(55, "بوتسوانا", "BWA"),
	BURUNDI(56, "بوروندی", "BDI"),
	BURKINA_FASO(57, "بورکینافاسو", "BFA"),
	BOSNIA_AND_HERZEGOVINA(58, "بوسنی وهرزگوین", "BIH"),
	BOLIVIA(59, "بولیوی", "BOL"),
	/**
	 * From here on, several entries carry an empty abbreviation. A caller that shows
	 * getAbbreviation() must handle the empty string, because nothing here substitutes a default.
	 */
	BOGOTA(60, "بوگوتا", ""),
	BILVERSIA(61, "بيلورسيا",""),
	INTERNATIONAL(62, "بین الملل",""),
	TAJIKISTAN(63, "تاجیکستان", "TJK"),
	TANZANIA(64, "تانزانیا", "TZA"),
	TAHITI(65, "تاهیتی", "PYF"),
	THAILAND(66, "تایلند", "THA"),
	TAIWAN(67, "تایوان", "THA"),
	TURKMENISTAN(68, "ترکمنستان", "TKM"),
	TURKEY(69, "ترکیه", "TUR"),
	TRINIDAD_AND_TOBAGO(70, "ترینیدادوتوباکو", "TTO"),
	TOBAGO(71, "توباگو", ""),
	TUNISIA(72, "تونس", "TUN"),
	TONGA(73, "تونگا", "TON"),
	TUVALU(74, "تووالو", "TUV"),
	TOGOLESE(75, "توگو", "TGO"),
	JAMAICA(76, "جامائیکا", "JAM"),
	GIBRALTAR(77, "جبل الطارق", "GIB"),
	COCOS_KEELING_ISLANDS(78, "جزاير (كلينيگ) كوكوس", ""),
	NETHERLANDS_ANTILLES_ISLANDS(79, "جزاير انتيل هلند", "ANT"),
	FAEROE_ESLAND(80, "جزاير فائرو", "FRO"),
	FALKLAND__ISLANDS_MALVINAS(81, "جزاير فالكند - مالويناس", "FLK"),
	COOK_ISLANDS(82, "جزاير كوك", "COK"),
	CAYMAN_ISLANDS(83, "جزاير كيمن", "CYM"),
	MARSHALL_ISLANDS(84, "جزاير مارشال", "MHL"),
	MARINA_ISLANDS(85, "جزاير مارينا", "MNP"),
	SOLOMON_ISLANDS_2(86, "جزایرسلیمان", "SLB"),
	VIRGIN_ISLANDS(87, "جزيره انگليسي ويرجين", "VGB"),
	BOUVET_ISLAND(88, "جزيره بووت", "BVT"),
	CHRISTMAS_ISLAND(89, "جزيره كريسمس (استراليا)", "CXR"),
	DJIBOUTI(90, "جیبوتی", "DJI"),
	DAGESTAN(91, "داغستان", ""),
	DENMARK(92, "دانمارک", "DNK"),
	INTERNATIONAL_OFFICES(93, "دفاتر بین المللی", ""),
	DOMINICA(94, "دومینیکا", "DMA"),
	DOMINICAN(95, "دومینیکن", "DOM"),
	RWANDA(96, "رواندا", "RWA"),
	RUSSIAN_FEDERATION(97, "روسیه(فدراتیو)", "RUS"),
	ROMANIA(98, "رومانی", "ROU"),
	REUNION(99, "ریونیون", "REU"),
	ZAMBIA(100, "زامبیا", "ZMB"),
	ZELAND_NEW(101, "زلاندنو", ""),
	ZIMBABWE(102, "زیمبابوه", "ZWE"),
	SAO_TOME_AND_PRINCIPE(103, "سائوتومه وپرنسیپ", "STP"),
	IVORY_COAST(104, "ساحل عاج", "CIV"),
	UNITED_NATIONS(105, "سازمان ملل متحد", "UN"),
	SAMOA(106, "ساموآی غربی", "WSM"),
	AMERICAN_SAMOA(107, "ساموای آمریکا", "WSM"),
	SRI_LANKA(108, "سریلانکا", "LKA"),
	SINGAPORE(109, "سنگاپور", "SGP"),
	SENEGAL(110, "سنگال", "SEN"),
	SWEDEN(111, "سوئد", "SWE"),
	SWISS(112, "سوئیس", "CHE"),
	SWAZILAND(113, "سوازیلند", "SWZ"),
	SUDAN(114, "سودان", "SDN"),
	SURINAME(115, "سورینام", "SUR"),
	SYRIAN_ARAB(116, "سوریه", "SYR"),
	SOLOMON_ISLANDS(117, "سولومون", "SLB"),
	SOMALIA(118, "سومالی", "SOM"),
	SIERRA_LEONE(119, "سیرالئون", "SLE"),
	SEYCHELLES(120, "سیشل", "SYC"),
	CHILE(121, "شیلی", "CHL"),
	WESTERN_SAHARA(122, "صحرای باختری", "ESH"),
	SERBIA(123, "صربستان ومونته نگرو", "SRB"),
	IRAQ(124, "عراق", "IRQ"),
	SAUDI_ARABIA(125, "عربستان سعودی", "SAU"),
	OMAN(126, "عمان", "OMN"),
	GHANA(127, "غنا", "GHA"),
	FRANCE(128, "فرانسه", "FRA"),
	PALESTINE(129, "فلسطین", "PSE"),
	FINLAND(130, "فنلاند", "FIN"),
	FIJI(131, "فیجی", "FJI"),
	PHILIPPINES(132, "فیلیپین", "PHL"),
	CYPRUS(133, "قبرس", "CYP"),
	KYRGYZ(134, "قرقیزستان", "KGZ"),
	KAZAKHSTAN(135, "قزاقستان", "KAZ"),
	QATAR(136, "قطر", "QAT"),
	PALAU(137, "لائوس", "PLW"),
	LATVIA(138, "لاتویا", "LVA"),
	LEBANESE(139, "لبنان", "LBN"),
	LETONI(140, "لتونی", "LVA"),
	LESOTHO(141, "لسوتو", "LSO"),
	POLAND(142, "لهستان", "POL"),
	LUXEMBOURG(143, "لوکزامبورگ", "LUX"),
	LIBERIA(144, "لیبریا", "LBR"),
	LIBYA(145, "لیبی", "LBY"),
	LITHUANIA(146, "لیتوانی", "LTU"),
	LIECHTENSTEIN(147, "لیختن اشتاین", "LIE"),
	MADAGASCAR(148, "ماداگاسکار", "MDG"),
	MARSHALL_ISLANDS_2(149, "مارشال{جزایر}", "MHL"),
	MACAU(150, "ماكائو", "MAC"),
	MALAWI(151, "مالاوی", "MWI"),
	MALTA(152, "مالت", "MLT"),
	MALDAVA(153, "مالداوا", "MDA"),
	MALDIVES(154, "مالدیو", "MDV"),
	MALAYSIA(155, "مالزی", "MYS"),
	MALI(156, "مالی", "MLI"),
	HUNGARY(157, "مجارستان", "HUN"),
	EGYPT(158, "مصر", "EGY"),
	MOROCCO(159, "مغرب (مراکش)", "MAR"),
	MONGOLIA(160, "مغولستان", "MNG"),
	MACEDONIA(161, "مقدونیه", "MKD"),
	MAURITANIA(162, "موریتانی", "MRT"),
	MAURITIUS(163, "موریس", "MUS"),
	MOZAMBIQUE(164, "موزامبیک", "MOZ"),
	MOLDOVA(165, "مولداوی", "MDA"),
	MONACO(166, "موناکو", "MCO"),
	MONTENEGRO(167, "مونته نگرو", "MNE"),
	MEXICAN(168, "مکزیک", "MEX"),
	MYANMAR(169, "میانمار(برمه)", "MMR"),
	MICRONESIA(170, "میکرونزی", "FSM"),
	NAURU(171, "نائورو", "NRU"),
	NAMIBIA(172, "نامیبیا", "NAM"),
	NORWAY(173, "نروژ", "NOR"),
	NEW_ZEALAND(174, "نيوزيلند", "NZL"),
	NEPAL(175, "نپال", "NPL"),
	NIGER(176, "نیجر", "NER"),
	NIGERIA(177, "نیجریه", "NGA"),
	NEW_ZEALAND_2(178, "نیوزلند(زلاند نو)", "NZL"),
	NICARAGUA(179, "نیکاراگوا", "NIC"),
	HAITI(180, "هائیتی", "HTI"),
	HAWAII(181, "هاوائی", ""),
	NETHERLANDS(182, "هلند", "NLD"),
	INDIA(183, "هند", "IND"),
	HONDURAS(184, "هندوراس", "HND"),
	HONG_KONG(185, "هنگ کنگ", "HKG"),
	VATICAN(186, "واتیکان", "VAT"),
	VANUATU(187, "وانواتو", "VUT"),
	VENEZUELA(188, "ونزوئلا", "VEN"),
	VIETNAM(189, "ویتنام", "VNM"),
	/**
	 * Abbreviations are not distinct across constants. YEMEN_SANAA, YEMEN_ADAN and YEMEN all carry
	 * YEM, so an abbreviation cannot be mapped back to a single constant.
	 */
	YEMEN_SANAA(190, "يمن (صنعا)", "YEM"),
	YEMEN_ADAN(191, "يمن (عدن)", "YEM"),
	PARAGUAY(192, "پاراگوئه", "PRY"),
	PANAMA(193, "پاناما", "PAN"),
	PAPUA_NEW_GUINEA(194, "پاپوا، گینه نو", "PNG"),
	PAKISTAN(195, "پاکستان", "PAK"),
	PORTUGUESE(196, "پرتغال", "PRT"),
	PERU(197, "پرو", "PER"),
	POLYNESIA(198, "پلي نزيا", "PYF"),
	PUERTO_RICO(199, "پورتوریکو", "PRI"),
	CHAD(200, "چاد", "TCD"),
	CHECHNYA(201, "چچن اینگوش", ""),
	MULTINATIONAL_CORPORATION(202, "چندملیتی", ""),
	CZECH(203, "چک", "CZE"),
	CHINA(204, "چین", "CHN"),
	JAPAN(205, "ژاپن", "JPN"),
	COSTA_RICA(206, "کاستاریکا", "CRI"),
	CAMBODIA(207, "کامبوج", "KHM"),
	CAMEROON(208, "کامرون", "CMR"),
	CANADA(209, "کانادا", "CAN"),
	CAPE_VERDE(210, "کاپ  ورد", "CPV"),
	KOREA(211, "کره جنوبی", "KOR"),
	DEMOCRATIC_KOREA(212, "کره شمالی", "PRK"),
	CROATIA(213, "کرواسی", "HRV"),
	COLOMBIA(214, "کلمبیا", "col"),
	CONGO(215, "کنگو", "COD"),
	CONGO_ZAIRE(216, "کنگو(زئیر)", ""),
	KENYA(217, "کنیا", "KEN"),
	CUBA(218, "کوبا", "CUB"),
	KOSOVO(219, "کوزوو", ""),
	COMOROS(220, "کومورو(قمر)", "COM"),
	KUWAIT(221, "کویت", "KWT"),
	KIRIBATI(222, "کیریباتی", "KIR"),
	GABONESE(223, "گابون", "GAB"),
	GAMBIA(224, "گامبیا", "GMB"),
	GEORGIA(225, "گرجستان", "GEO"),
	GRENADA(226, "گرنادا", "GRD"),
	GREENLAND(227, "گرينلند", "GRL"),
	GUAM(228, "گواء", "GUM"),
	GUATEMALA(229, "گواتمالا", "GTM"),
	FRENCH_GUIANA(230, "گويان فرانسه", "GUF"),
	GUYANA(231, "گویان", "GUY"),
	GUINEA(232, "گینه", "GIN"),
	EQUATORIAL_GUINEA(233, "گینه استوائی", "GNQ"),
	GUINEA_BISSAU(234, "گینه بیسائو", "GNB"),
	YEMEN(235, "یمن", "YEM"),
	HELLENIC(236, "یونان", "GRC"),
	YUGOSLAVIA(237, "یوگسلاوی", "YUG"),
	GUADELOUPE(238, "گوادلوپ", ""),
    MARTINIQUE(239, "مارتینیک", ""),
    MONTSERRAT(240, "مونتسرات", ""),
    NEW_CALEDONIA(241, "کالدونیای جدید", ""),
    PITCAIRN_ISLANDS(242, "پيت کرن", ""),
    SAN_MARINO(243, "سان مارینو", ""),
    SAINT_HELENA(244, "سنت هلن", ""),
    SAINT_KITTS_AND_NEVIS(245, "سنت کیتس و نویس", ""),
    SAINT_LUCIA(246, "سنت لوسیا", ""),
    SAINT_PIERRE_AND_MIQUELON(247, "سنت پيئرو ميگوئلون", ""),
    SAINT_VINCENT_AND_THE_GRENADINES(248, "سنت وین سنت وگرنادین", ""),
    /**
     * New constants take the next unused code. Both lookups pick them up automatically through
     * values(), so nothing else in this enum has to change when an entry is added.
     */
    TURKS_AND_CAICOS_ISLANDS(249, "جزایر تورکس و کایکوس", ""),
    /**
     * The same description is used by VIRGIN_ISLANDS (87) and by VIRGIN_ISLANDS_ENGLAND.
     * getCountryIDByDescription returns the first one declared, code 87, so code 251 is only
     * reachable by code.
     */
    VIRGIN_ISLANDS_USA(250, "جزایر ویرجین ایالات متحده", ""),
    VIRGIN_ISLANDS_ENGLAND(251, "جزيره انگليسي ويرجين", ""),
    TOKELAU(252, "توکلائو", ""),
    BRITISH_INDIAN_OCEAN_TERRITORY(253, "سرزمين انگليسي اقيانوس هند", ""),
    CONGO_BRAZZAVILLE(254, "برازاویل کنگو", ""),
    EAST_TIMOR(255, "تیمور شرقی", ""),
    FRENCH_SOUTHERN_AND_ANTARCTIC_LANDS(256, "سرزمین های قطب جنوب و جنوبی فرانسه", ""),
    GUERNSEY(257, "گرنزی", ""),
    HEARD_ISLAND_AND_MCDONALD_ISLANDS(258, "جزیره هرد و جزایر مکدونالد", ""),
    JERSEY(259, "جرزی", ""),
    ARUBA(260, "آروبا", ""),
    MAN_ISLANDS(261, "جزیره من", ""),
    Mayotte(262, "مایوت", ""),
    NIUE(263, "نیووی", ""),
    NORFOLK_ISLAND(264, "جزیره نورفک", ""),
    SOUTH_GEORGIA_AND_THE_SOUTH_SANDWICH_ISLANDS(265, "جزایر جورجیای جنوبی و ساندویچ جنوبی", ""),
    SVALBARD_AND_JAN_MAYEN(266, "سوالبارد و یان ماین", ""),
    U_S_MINOR_OUTLYING_ISLANDS(267, "جزایر کوچک حاشیه ایالات متحده آمریک", ""),
    WALLIS_AND_FUTUNA(268, "والیس و فوتونا", ""),
    ALAND_ISLANDS(269, "جزیره آلند", ""),
    ASIAN_COUNTRIES(270, "کشورای اسیائی ", ""),
    /**
     * From this entry to the end, the abbreviation is "UKN" rather than empty. Code that treats
     * the empty string as "no abbreviation" will see these as having one.
     */
    AZORES(271, "آزورز", "UKN"),
    BALEARIC_ISLANDS(272, "جزاير بالریک", "UKN"),	
    CANARIAS_ISLANDS(273, "جزاير قناری", "UKN"),	
    CZECHOSLOVAKIA(274, "چکسلواکی", "UKN"),	
    EAST_SAMOA(275, "ساموای شرقی ", "UKN"),	
    EEC_AND_OTHER_WESTERN_EUROPEAN_COUNTRIES(276, "بازارمشترک وسایرکشورهای اروپای غربی ", "UKN"),	
    EMIRATES_ABUDHABI(277, "ابوظبی (امارات)", "UKN"),	
    EMIRATES_DUBAI(278, "دبی (امارات)", "UKN"),	
    EMIRATES_SHARJAH(279, "شارجه (امارات)", "UKN"),	
    FRENCH_AFRICAN_COMMUNITY(280, "جامعه آفريقایی فرانسه", "UKN"),	
    FRENCH_Pacific_Islands(281, "جزاير اقيانوس آرام فرانسه", "UKN"),	
    HONDURAS_ENGLAND(282, "هندوراس انگليس ", "UKN"),	
    /**
     * Like many entries in this block, this description ends with a space.
     * getCountryIDByDescription compares exactly, so a caller that trims its input will get
     * UNKNOWN for these constants.
     */
    IRAN_ANZALI(283, "ايران - انزلی ", "UKN"),	
    IRAN_ARG_JADID_FZ(284, "ايران - منطقه ويژه اقتصادی ارگ جديد ", "UKN"),	
    IRAN_ARVAND(285, "ايران - اروند ", "UKN"),	
    IRAN_BANDAR_AMIRABAD_BEHSHAHR_FZ(286, "ایران - منطقه ویژه اقتصادی بندر امیرآباد بهشهر ", "UKN"),	
    IRAN_BANDAR_BOOSHEHR_FZ(287, "ايران - منطقه ويژه اقتصادی بندر بوشهر ", "UKN"),	
    IRAN_BANDAR_RAJAEI_FZ(288, "ايران - منطقه ويژه اقتصادی بندر شهيد رجایی ", "UKN"),	
    IRAN_BOOSHEHR_FZ(289, "ايران - منطقه ويژه اقتصادی بوشهر ", "UKN"),	
    IRAN_CHABAHAR(290, "ايران -چابهار ", "UKN"),	
    IRAN_ENERGY_PARS_FZ(291, "ايران - منطقه ويژه اقتصادی انرژی پارس ", "UKN"),	
    IRAN_GHESHM(292, "ايران -قشم  ", "UKN"),	
    IRAN_JOLFA(293, "ايران -جلفا ", "UKN"),	
    IRAN_KESHTISAZI_KHALIJFARS_FZ(294, "ايران - منطقه ويژه اقتصادی کشتی سازی خليج فارس ", "UKN"),	
    IRAN_KISH(295, "ايران -کيش  ", "UKN"),	
    IRAN_LORESTAN_FZ(296, "ايران - منطقه ويژه اقتصادی لرستان ", "UKN"),	
    IRAN_PAYAM_FZ(297, "ايران - منطقه ويژه اقتصادی پيام ", "UKN"),	
    IRAN_PETROSHIMI_FZ(298, "ايران - منطقه ويژه اقتصادی پتروشيمی ", "UKN"),	
    IRAN_SALAFCHEGAN_FZ(299, "ايران - منطقه ويژه اقتصادی سلفچگان ", "UKN"),	
    IRAN_SANAYE_MAADANI_FELEZI_KHALIJFARS_FZ(300, "ايران - منطقه ويژه اقتصادی صنايع معدنی و فلزی خليج فارس ", "UKN"),	
    IRAN_SARAKHS_FZ(301, "ايران - منطقه ويژه اقتصادی سرخس ", "UKN"),	
    IRAN_SHIRAZ_FZ(302, "ايران - منطقه ويژه اقتصادی شيراز ", "UKN"),	
    IRAN_SIRJAN(303, "ايران -سيرجان  ", "UKN"),	
    IRAN_SIRJAN_FZ(304, "ايران - منطقه ويژه اقتصادی سيرجان ", "UKN"),	
    IRAN_YAZD_FZ(305, "ايران - منطقه ويژه اقتصادی يزد ", "UKN"),	
    JUAN_FERNANDEZ(306, "خوان فرناندز", "UKN"),	
    MACEDONIA_2(307, "ماسادونيا", "UKN"),	
    MADEIRA(308, "ماديرا", "UKN"),	
    MIDWAY(309, "میدوی", "UKN"),	
    NAKHCHIVAN(310, "نخجوان", "UKN"),	
    NEW_HERBAYDES(311, "نيوهربايدز ", "UKN"),	
    NORTH_IRELAND(312, "ايرلند شمالی ", "UKN"),	
    NORTH_AFRICA_SPANISH_ISLANDS(313, "جزاير اسپانيايی شمال آفريقا", "UKN"),	
    PACIFIC_COUNTRIES(314, "کشورهای اقیانوسه ", "UKN"),	
    REUNION_ISLANDS(315, "جزاير ريونيون", "UKN"),	
    SAINT_CHRISTOPHER_AND_NEVIS(316, "سنت کريستوفرونويس ", "UKN"),	
    SAINT_PIERRE(317, "سنت پی ير", "UKN"),	
    SAINT_VINCENT(318, "سنت وینسنت ", "UKN"),	
    SCANDINAVIA_COUNTRIES(319, "کشورهای اسکاندیناوی ", "UKN"),	
    WEST_AFRICA(320, "آفریقای غربی", "UKN"),
    CHRYSES(321, "کريسس ", "UKN");
	
	
	/**
	 * Set once by the constructor and never reassigned, since there are no setters. The code is
	 * boxed, but every constant passes an int literal, so it is never null.
	 */
	private Integer code;
	private String description;
	private String abbreviation; // مخفف کشورها

	/**
	 * Enum constructors run once per constant when the class initializes, in declaration order.
	 * Each argument triple above is stored here unchanged.
	 */
	private CountryID(Integer code, String description,String abbreviation) {
		this.code = code;
		this.description = description;
		this.abbreviation = abbreviation;
	}
	
	
	/**
	 * Returns the first constant, in declaration order, whose code equals the argument. The
	 * comparison uses Integer.equals, so values are compared and not boxed references. For
	 * example, getCountryIDByCode(Integer.valueOf(205)) returns JAPAN even outside the Integer
	 * cache range.
	 */
	public static CountryID getCountryIDByCode(Integer code) {
		for(CountryID countryID: CountryID.values())
			if (countryID.getCode() != null && countryID.getCode().equals(code))			
				return countryID;
		// Reached for null, for a negative or out-of-range code, and for any gap. It is also what
		// code 0 maps to, because UNKNOWN itself has code 0.
		return UNKNOWN;
	}
	
	/**
	 * Matches the description exactly, so case, spacing and the particular Arabic-script letter
	 * forms must all agree with the declared string. When two constants share a description, the
	 * earlier one in declaration order wins.
	 */
	public static CountryID getCountryIDByDescription(String description) {
		for(CountryID countryID: CountryID.values())
			if (countryID.getDescription() != null && countryID.getDescription().equals(description))			
				return countryID;
		// Any description not found verbatim, including null and the empty string, yields UNKNOWN
		// rather than an exception. Callers that need to detect a failed lookup must compare the
		// result against UNKNOWN.
		return UNKNOWN;
	}
	

	/**
	 * Returns the stored abbreviation as declared. It may be an empty string, "UKN", or a value
	 * shared with other constants, and it is not normalised to upper case or trimmed.
	 */
	public String getAbbreviation() {
		return abbreviation;
	}
	
	/**
	 * Returns the boxed code. Comparing two results with == relies on Integer caching, which only
	 * holds for small values, so use equals or intValue() when comparing codes.
	 */
	public Integer getCode() {
		return code;
	}

	/**
	 * Returns the Persian display name exactly as declared, including any trailing spaces. This is
	 * the same string that getCountryIDByDescription matches against.
	 */
	public String getDescription() {
		return description;
	}

}
