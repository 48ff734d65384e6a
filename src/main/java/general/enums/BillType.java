/*
 * Bill kinds, each holding a numeric code, a two-letter code, a Persian title and a
 * TransactionDescription. getBillType resolves a constant from its numeric code.
 * getTransactionDescriptionCode picks the description and consults MobileTopUpType for code 9. All
 * fields can be changed through public setters, on constants that every caller shares.
 */
package general.enums;

import java.io.Serializable;

public enum BillType implements Serializable {

	//  1	آب، 2	برق، 3	گاز، 4	تلفن ثابت، 5	تلفن همراه ، 6 عوارض شهرداری ، 8 عوارض مالیاتی ، 9	سایر قبوض

    AB(1,"WA","قبض آب",TransactionDescription.GHABZ_AB),
    BARGH(2,"EL","قبض برق",TransactionDescription.GHABZ_BARGH),
    GAZ(3,"GA","قبض گاز",TransactionDescription.GHABZ_GAZ),
    TELEPHONE(4,"TC","قبض تلفن",TransactionDescription.GHABZ_TELEPHONE),
    MOBILE(5,"MC","قبض تلفن همراه",TransactionDescription.GHABZ_TELEPHON_HAMRAH),
    SHAHRDARI(6,"MN","عوارض شهرداری",TransactionDescription.AVAREZ_SHAHRDARI),
    /**
     * Shares the MN code, title and description with code 6, so only the numeric code tells the
     * two apart.
     */
    SHAHRDARI2(7,"MN","عوارض شهرداری",TransactionDescription.AVAREZ_SHAHRDARI),
    MALIYAT(8,"TX","قبض امور مالیاتی",TransactionDescription.GHABZ_OMOOR_MALIYATI),
    UD(9,"UD","قبوض متفرقه",TransactionDescription.GHOBOOZ_MOTEFARREGHEH);

	private BillType (Integer code , String isoCode, String title, TransactionDescription transactionDescriptionCode) {
		this.code = code;
		this.isoCode = isoCode;
		this.title = title;
		this.transactionDescriptionCode = transactionDescriptionCode;
	}

	public static BillType getBillType(Integer code){
		for(BillType status:BillType.values()) {
			if (status.getCode().equals(code)) {
				return status;
			}
		}
		return null;
	}

	public Integer getCode() {
		return code;
	}

	public String getIsoCode() {
		return isoCode;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The result depends on the billTypeCode argument, not on this constant's own code. For 1 to 8
	 * it returns this constant's stored description, so MOBILE called with 3 still gives MOBILE's
	 * description. For 9 it returns SHARZH_TELEPHONE when topUpType equals the string form of any
	 * MobileTopUpType code, and otherwise GHOBOOZ_MOTEFARREGHEH. Every other value also gives
	 * GHOBOOZ_MOTEFARREGHEH, and a null billTypeCode throws NullPointerException on unboxing.
	 */
	public TransactionDescription getTransactionDescriptionCode(Integer billTypeCode, String topUpType) {
		if(billTypeCode >0 && billTypeCode <9){
			return transactionDescriptionCode;
		}else if (billTypeCode == 9) {
			for (MobileTopUpType mobileTopUpType : MobileTopUpType.values()) {
				if (topUpType.equals(String.valueOf(mobileTopUpType.getCode()))) {
					return TransactionDescription.SHARZH_TELEPHONE;
				}
			}

			return TransactionDescription.GHOBOOZ_MOTEFARREGHEH;
		}else
			return  TransactionDescription.GHOBOOZ_MOTEFARREGHEH;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setIsoCode(String isoCode) {
		this.isoCode = isoCode;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTransactionDescriptionCode(TransactionDescription transactionDescriptionCode) {
		this.transactionDescriptionCode = transactionDescriptionCode;
	}

	private Integer code;
    private String isoCode;
    private String title;
    private TransactionDescription transactionDescriptionCode;
}
