/*
 * Maps each bank or card-network constant to a CBI code, a long and a short Persian name, and one
 * or more BIN strings. It resolves a constant back from either a BIN or a CBI code by scanning
 * values() in declaration order. The constructor stores its arguments through the public setters,
 * so those setters define the initial state as well as any later change. Constants in the last
 * group carry a null CBI code and can be found only by BIN.
 */
package general.enums;

import java.io.Serializable;

public enum BankID implements Serializable {

    /**
     * Each constant passes a CBI code, a long name and a short name, then any number of BIN
     * strings through the varargs parameter. Some constants list two or three BINs, and a lookup
     * by any one of them finds the constant.
     */
    MARKAZI	("010" , "بانك مركزي ج.ا.ايران"			, "مرکزی" , "636795"	)
	,SOROUSH	("050" , "سامانه رفع مغایرت شتاب"			, "سروش"  , "936450"	)
	,DALRIBEX		("015" , "بانك سپه"							, "سپه" , "589210" , "604932" )
	,EGHTESAD_E_NOVIN ("055" , "بانك اقتصاد نوين"			, "اقتصاد نوين"	, "627412" )
	,PARSIAN	("054" , "بانك پارسيان"						, "پارسيان" , "622106" )
	,PASARGAD	("057" , "بانك پاسارگاد"					, "پاسارگاد" , "639347" , "502229" )
	,POST_BANK	("021" , "پست بانك ايران"					, "پست بانك" , "627760" , "608551" )

	,TEJARAT	("018" , "بانك تجارت"						, "تجارت" , "627353" , "585983" )
	,ETEBARI_TOSEE	("051" , "موسسه اعتباري توسعه"			, "اعتباري توسعه" , "628157" )
	,TOSEE_SADERAT	("020" , "بانك توسعه صادرات"			, "توسعه صادرات" , "627648" )
	,REFAH		("013" , "بانك رفاه"						, "رفاه" , "589463" )
	,SAMAN		("056" , "بانك سامان"						, "سامان" , "621986" )
	,SARMAYEH	("058" , "بانك سرمايه"						, "سرمايه" , "639607" )
	,SADERAT	("019" , "بانك صادرات ايران"				, "صادرات" , "603769" )
	,SANAT_O_MADAN	("011" , "بانك صنعت و معدن"				, "صنعت و معدن" , "627961"  )
	,KARAFARIN	("053" , "بانك كارآفرين"					, "كارآفرين" , "627488" )
	,KESHAVARZI	("016" , "بانك كشاورزي"						, "كشاورزي" , "603770" , "639217" )
	,MASKAN		("014" , "بانك مسكن"						, "مسكن" , "628023" )
	,MELLAT		("012" , "بانك ملت"							, "ملت" , "610433" )
	,MELLI		("017" , "بانك ملي ايران"					, "ملي" , "603799" )
	,SINA		("059" , "بانك سينا"						, "سينا" , "639346" )
	,SHAHR		("061" , "بانک شهر"							, "شهر" , "502806" , "504706" )
	,MEHR		("060" , "بانك قرض الحسنه مهر ايران"		, "مهر" , "606373" )
	,TOSEE_TAAVON ("022" ,"بانك توسعه تعاون"				, "توسعه تعاون" , "502908")
	,DAY		("066" , "بانك دي"							, "دي" , "502938")
	,ANSAR		("063" ,"بانك انصار"						, "انصار" , "627381")
	,AYANDEH    ("062" , "بانک آينده"						, "آينده" , "636214" , "186214")
	,GARDESHGARI("064" , "بانك گردشگري"                    ,"گردشگري","505416")
	,IRAN_ZAMIN ("069" , "بانك ايران زمين"                 ,"ايران زمين","505785")
	,HEKMAT_E_IRANIAN ("065" , "بانك حکمت ايرانيان"		,"حکمت ايرانيان" ,"636949")
	,RESALAT("070" , "بانک قرض الحسنه رسالت"               ,"رسالت", "504172")
	,KHAVARMIYANEH("078" , "بانک خاورميانه"				,"خاورميانه","505809","585947")
	,GHAVAMIN("052", "بانک قوامین" , "قوامین" , "639599")
	,KOUSAR("073" , "موسسه مالی اعتباری کوثر" , "کوثر" , "505801")
	,ASKARIYEH("075" , "موسسه اعتباری عسکریه(ملل)" , "عسکریه" , "606256")
	,NOOR("080" , "موسسه اعتباری نور" , "نور" , "507677")
	,IRAN_VENEZOOELA("095" , "بانک مشترک ایران و ونزوئلا" , "ایران ونزوئلا" , "581874")
	,SHAPARAK("093" , "شاپرک" , "شاپرک" , "581672")

	,ASAN_PARDAKHT_E_PERSIAN( null, "آسان پرداخت پرشین" , "پرشین" , "581672011" ,"581672012" )
	,ELECTRONIC_CARD_E_DAMAVAND( null, "الکترونیک کارت دماوند" , "دماوند" , "581672021" ,"581672022" )
	,BEH_PARDAKHT( null, "به پرداخت ملت" , "به پرداخت" , "581672031")
	,PARDAKHT_ELECTRONIC_E_SAMAN( null, "پرداخت الکترونیک سامان" , "سامان کیش" , "581672041" ,"581672042" ,"581672043")
	,PARDAKHT_NOVIN_E_ARIAN( null, "پرداخت نوین آرین" , "آرين" , "581672051" ,"581672052" )
	,TEJARAT_ELECTRONIC_E_PARSIAN( null, "تجارت الکترونیک پارسیان" , "الکترونیک پارسیان" , "581672061" ,"581672062" )
	,TEJARAT_ELECTRONIC_E_PASARGAD( null, "تجارت الکترونیک پاسارگاد" , "الکترونیک پاسارگاد" , "581672071" )
	,SAYAN_CARD( null, "سایان کارت" , "سايان" , "581672081" ,"581672082" )
	,FANAVA_CARD( null, "فن آوا کارت" , "فن آوا" , "581672091" )
	,ENYAK_RAYANEH( null, "فن آوران انیاک رایانه" , "انیاک" , "581672101" )
	,IRAN_KISH( null, "کارت اعتباری ایران کیش" , "ایران کیش" , "581672111" )
	,MABNA_CARD_E_ARYA( null, "مبنا کارت آریا-اینفوتک" , "اینفوتک" , "581672121" )
	,DADEHVARZI_E_SADAD( null, "داده ورزی سداد" , "سداد" , "581672131" ,"581672132" ,"581672133" )
	,PARDAKHT_ELECTRONIC_E_PASARGAD( null, "پرداخت الکترونیک پاسارگاد" , "پ.ا. پاسارگاد" , "581672141" ,"581672142" );

    /**
     * The varargs array is stored as is by setBankBins, so getBankBins returns that same array,
     * and changing its elements changes later lookups.
     */
    private BankID(String cbiCode , String longDesc,String shortDesc, String... bankBin) {
        setCbiCode(cbiCode);
        setLongDesc(longDesc);
        setShortDesc(shortDesc);
        setBankBins(bankBin);

    }

    /**
     * Matching uses String.equals, so it is exact and not by prefix: 581672011 matches only the
     * constant listing that full string, not the one listing 581672. If two constants share a BIN,
     * the earlier-declared one wins. A null or unknown BIN returns null.
     */
    public static BankID getBankIDByBankBin(String bankBin) {
        for (BankID bankID : BankID.values()) {
            String[] bankBins = bankID.getBankBins();
            for (String b : bankBins) {
                if (b.equals(bankBin)) {
                    return bankID;
                }
            }
        }
        return null;
    }

    public static BankID getBankIDByCbiCode(String cbiCode){
        for (BankID bankID : BankID.values()) {
            // The null check skips constants declared with a null CBI code, so a null argument
            // returns null instead of matching one of them. Codes keep their leading zeros, so 10
            // does not match 010.
            if(bankID.getCbiCode()!=null && bankID.getCbiCode().equals(cbiCode)) {
                return bankID;
            }
        }
        return null;
    }

	public String[] getBankBins() {
		return bankBins;
	}

	public String getCbiCode() {
		return cbiCode;
	}

	public String getLongDesc() {
		return longDesc;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	/**
	 * Each enum constant is a single shared instance, so any setter call changes the value every
	 * user of that constant sees for the rest of the run. Java serializes enums by name only, so
	 * such changes are not carried with a serialized constant.
	 */
	public void setBankBins(String[] bankBins) {
		this.bankBins = bankBins;
	}

	public void setCbiCode(String cbiCode) {
		this.cbiCode = cbiCode;
	}

	public void setLongDesc(String longDesc) {
		this.longDesc = longDesc;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	private String[] bankBins;
    private String cbiCode;
    private String longDesc;
    private String shortDesc;


}
