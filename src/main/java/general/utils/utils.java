/*
 * Static helpers for fixed-width text fields, leading-zero removal, chained regex replacement,
 * gate-number grouping, and check-digit validation of IBANs, national codes and national IDs. The
 * validators trim or zero-pad their input with remove0FromLeft and fixLength before doing digit
 * arithmetic, and report failure as false rather than throwing from the digit parsing.
 */
package general.utils;

import general.enums.BankID;

import java.util.Locale;
import java.util.regex.Pattern;

public class utils {
	
	/**
	 * The * also matches an empty string, so isNumeric("") is true.
	 */
	private static final String expression = "^[0-9]*";  
	private static final Pattern numberPattern=Pattern.compile(expression);
	
	/**
	 * A null arr1 counts as an empty array; the result is a new array with arr1's bytes first and
	 * then arr2's.
	 */
	public static byte[] addArray(byte[] arr1, byte[] arr2){
		
		int sizeArr1	= 0;
		int sizeArr2	= 0;
		if (arr1 != null)
			sizeArr1	=	arr1.length;
		if (arr2 != null)
			sizeArr2	=	arr2.length;
		
		byte[] result	= new byte[sizeArr1 + sizeArr2];
		if(arr1 != null)
			System.arraycopy(arr1, 0, result, 0       , sizeArr1        );
        System.arraycopy(arr2, 0, result, sizeArr1, sizeArr2		);
		
		return result;
	}
	
	/**
	 * Left-pads with '0' or keeps the rightmost size characters: fixLength(7, 3) is "007",
	 * fixLength(12345, 3) is "345".
	 */
	public static String fixLength(long number, int size){
		
		String retStr = String.valueOf(number);
		
		if(retStr == null){
			String tmpStr = "";
			for(int index=0; index<size; index++){
				tmpStr+=String.valueOf('0');
			}
			retStr = tmpStr;
		} else if (retStr.length() != size){
			if(retStr.length() > size){
				retStr = retStr.substring(retStr.length() - size, retStr.length());
			} else{
				String tmpStr="";
				for(int index=0; index<size-retStr.length(); index++){
					tmpStr+=String.valueOf('0');
				}
				retStr = tmpStr + retStr;
			}
		}
		return retStr;
		
	}
	
	/**
	 * Same rule for a string; null yields size zeros.
	 */
	public static String fixLength(String numberStr, int size){
		
		String retStr = numberStr;
		
		if(retStr == null){
			String tmpStr = "";
			for(int index=0; index<size; index++){
				tmpStr+=String.valueOf('0');
			}
			retStr = tmpStr;
		} else if (retStr.length() != size){
			if(retStr.length() > size){
				retStr = retStr.substring(retStr.length() - size, retStr.length());
			} else{
				String tmpStr="";
				for(int index=0; index<size-retStr.length(); index++){
					tmpStr+=String.valueOf('0');
				}
				retStr = tmpStr + retStr;
			}
		}
		return retStr;
		
	}
	
	/**
	 * Right-pads with '0' or keeps the leftmost size characters: fixLengthRight(12, 4) is "1200",
	 * fixLengthRight(12345, 3) is "123".
	 */
	public static String fixLengthRight(long number, int size){
		
		String retStr = String.valueOf(number);
		
		if(retStr == null){
			String tmpStr = "";
			for(int index=0; index<size; index++){
				tmpStr+=String.valueOf('0');
			}
			retStr = tmpStr;
		} else if (retStr.length() != size){
			if(retStr.length() > size){
				retStr = retStr.substring(0, size);
			} else{
				for(int index=retStr.length(); index<size; index++){
					retStr+=String.valueOf('0');
				}
			}
		}
		return retStr;
		
	}
	
	public static String fixLengthRight(String numberStr, int size){
		
		String retStr = numberStr;
		
		if(retStr == null){
			String tmpStr = "";
			for(int index=0; index<size; index++){
				tmpStr+=String.valueOf('0');
			}
			retStr = tmpStr;
		} else if (retStr.length() != size){
			if(retStr.length() > size){
				retStr = retStr.substring(0, size);
			} else{
				for(int index=retStr.length(); index<size; index++){
					retStr+=String.valueOf('0');
				}
			}
		}
		return retStr;
		
	}
	
	/**
	 * Only the first character of filledCharacter is used for padding.
	 */
	public static String fixLengthRight(String numberStr, int size , String filledCharacter){
		
		String retStr = numberStr;
		
		if(retStr == null){
			String tmpStr = "";
			for(int index=0; index<size; index++){
				tmpStr+=filledCharacter.substring(0, 1);
			}
			retStr = tmpStr;
		} else if (retStr.length() != size){
			if(retStr.length() > size){
				retStr = retStr.substring(0, size);
			} else{
				for(int index=retStr.length(); index<size; index++){
					retStr+=filledCharacter.substring(0, 1);
				}
			}
		}
		return retStr;
		
	}
	
	/**
	 * Maps each listed gate number to the first number of its group; any unlisted gate is returned
	 * unchanged.
	 */
	public static Integer getBaseGateIndex(Integer gate){
		
		Integer retIndex = gate;
		switch(gate){
		
		case 7777:
		case 7889:
		case 7892:
		case 7894:
		case 7899:
		case 7907:
			retIndex = 7777;
			break;
		case 7878:
		case 7902:
			retIndex = 7878;
			break;
		case 9898:
		case 7893:
		case 7898:
			retIndex = 9898;
			break;
		default:
				
		}
		return retIndex;
	}
	
	public static boolean isIBANForOtherBank(String iBAN){
		
		iBAN	= utils.remove0FromLeft(iBAN.trim());
		
		// A leading "1827" is rewritten to "IR" so that characters 4 to 6 hold the bank code; the
		// result is true when that code differs from DALRIBEX's.
		boolean retBolVal = !(iBAN.substring(0, 4).equalsIgnoreCase("1827")?iBAN.replace("1827", "IR"):iBAN)
								.substring(4, 7)
								.equals(BankID.DALRIBEX.getCbiCode());
		
		return retBolVal;
	}
	
	public static boolean isIBANValid(String iBAN){
		
		boolean retDigit	=	false;
		iBAN	= utils.remove0FromLeft(iBAN.trim());
		
		// After leading zeros are removed, the IBAN must have exactly 26 characters.
		if(iBAN.length() != 26)//IR
			return false;
		
		if(!isNumeric(iBAN.substring(2))){
			return false;
		} else {
			// Uppercasing comes after the digit check, so a lowercase country prefix is still
			// accepted.
			iBAN	= iBAN.toUpperCase(Locale.ENGLISH);
			
		}
				
		int firstCharacter	= iBAN.charAt(0);
		int secondCharacter	= iBAN.charAt(1);
		String firstDigit, secondDigit, tmpString;
		
		if(!(firstCharacter >= 65 && firstCharacter <= 90 &&
				secondCharacter >= 65 && secondCharacter <= 90))
			return false;
		
		// Letters become two-digit numbers as in the standard mod-97 IBAN check: 'A' is 10, 'I' is
		// 18, 'R' is 27.
		firstDigit	= String.valueOf(firstCharacter - 55);
		secondDigit	= String.valueOf(secondCharacter - 55);		
		tmpString	= iBAN.substring(4).concat(firstDigit).concat(secondDigit).concat("00");
		
		// The 28-digit rearranged number is too long for a long, so the first 14 digits are
		// reduced mod 97 and the remainder is prefixed to the last 14 digits. The result has at
		// most 16 digits and fits.
		String subDigit = tmpString.substring(0, 14);		
		long remainder	= Long.parseLong(String.valueOf(Long.parseLong(subDigit)%97).concat(tmpString.substring(14, tmpString.length())))%97;
		// Expected check digits are 98 minus the remainder, zero-padded; remainder 1 gives "97",
		// remainder 90 gives "08".
		tmpString = fixLength(98 - remainder , 2);
		retDigit =  iBAN.substring(2, 4).equals(tmpString);
		
		return retDigit;
	}
	
	public static boolean isNationalCodeValid(Long nationalCode){
		
		boolean retString	= false;		
		String strBuf		= "";
		String controlDigit	= "";
		
		// Null, zero or more than ten digits is invalid; shorter numbers are zero-padded to ten.
		if(nationalCode != null && nationalCode != 0 && String.valueOf(nationalCode).length() <= 10){
			String[] illegalCode={"1111111111","2222222222","3333333333","4444444444",
					"5555555555","6666666666","7777777777","8888888888","9999999999","0123456789","9876543210"};
			for(String code : illegalCode){
				if(fixLength(nationalCode, 10).equals(code))
					return retString;
			}
			
			strBuf = fixLength(nationalCode, 10);
			try{
				controlDigit	= "" + Character.digit(strBuf.charAt(9), 10);
				int sum	= 0;
				for(int index=0; index<9; index++){
					// Weights run from 10 down to 2 over the first nine digits.
					sum += Character.digit(strBuf.charAt(index), 10) * (10 - index);
				}
				int firstDivisorRemainder	= sum%11;
				// Example "0000000019": sum = 1 * 2 = 2, 2 % 11 = 2, check = 11 - 2 = 9, equal to
				// the last digit, so valid.
				int checkDigit = (firstDivisorRemainder < 2)? firstDivisorRemainder : 11 - firstDivisorRemainder;
				if(String.valueOf(checkDigit).equals(controlDigit)){
					retString = true;
				}
				
			}catch(Exception ex){
				
			}
			
		}
		
		return retString;
	}
	
	public static boolean isNationalIdValid(Long nationalIdNo){
		
		boolean retString = false;		
		String strBuf = "";
		String lastDigit;
		
		// Up to eleven digits, zero-padded; the eleventh digit is the check digit.
		if(nationalIdNo != null && nationalIdNo != 0 && String.valueOf(nationalIdNo).length() <= 11){
			strBuf = fixLength(nationalIdNo, 11);
			try{
				int digit0	= Integer.valueOf(strBuf.substring(0,1));
				int digit1	= Integer.valueOf(strBuf.substring(1,2));
				int digit2	= Integer.valueOf(strBuf.substring(2,3));
				int digit3	= Integer.valueOf(strBuf.substring(3,4));
				int digit4	= Integer.valueOf(strBuf.substring(4,5));
				int digit5	= Integer.valueOf(strBuf.substring(5,6));
				int digit6	= Integer.valueOf(strBuf.substring(6,7));
				int digit7	= Integer.valueOf(strBuf.substring(7,8));
				int digit8	= Integer.valueOf(strBuf.substring(8,9));
				int digit9	= Integer.valueOf(strBuf.substring(9,10));
				// Each of the first ten digits is shifted by digit9 + 2 and weighted 29, 27, 23,
				// 19, 17, repeated twice in digit order, then reduced mod 11.
				long sum = ((digit0 + digit9 + 2) * 29 + (digit2 + digit9 + 2) * 23 +
						(digit1 + digit9 + 2) * 27 + (digit3 + digit9 + 2) * 19 + 
						(digit4 + digit9 + 2) * 17 + (digit5 + digit9 + 2) * 29 +
						(digit6 + digit9 + 2) * 27 + (digit7 + digit9 + 2) * 23 +
						(digit8 + digit9 + 2) * 19 + (digit9 + digit9 + 2) * 17)%11;
				long tmp;
				// A remainder of 10 has two characters; its second character, 0, is used as the
				// expected digit.
				if(String.valueOf(sum).length() > 1){
					tmp = Long.valueOf(String.valueOf(sum).substring(1,2));
				}else{
					tmp = sum;
				}
				lastDigit = strBuf.substring(10,11);
				if(lastDigit.equals(String.valueOf(tmp))){
					retString = true;
				}
			}catch(Exception ex){
			
			}
		}
		
		return retString;
	}
	
	public static boolean isNumeric(String str){   
		java.util.regex.Matcher matcher	= numberPattern.matcher(str);
		return matcher.matches();   
	} 
	
	public static String remove0FromLeft(String pValue){
		
		if (pValue==null || pValue.equals("")) 
			return "";
		String retString	=	"";
		
		// If every character is '0', i stays at the last index, so "000" becomes "0" rather than
		// "".
		int i=pValue.length()-1;
		for(int j=0; j<pValue.length(); j++){
			if(!String.valueOf(pValue.charAt(j)).equals("0")){
				i=j;
				break;
			}
		}
		for(int k=i; k<pValue.length(); k++)
			retString	+=	String.valueOf(pValue.charAt(k));
		
		return retString;		
	}
	
	/*
	 * applies each {regex, replacement} pair in turn
	 */
	public static String replaceAll(String str, String[][] swift){
		
		String retValue	= str;
		// Pairs run in order, so each pattern sees the text already changed by the pairs before
		// it; a null str stays null.
		for(int i=0; i<swift.length; i++){
			if(retValue == null)
				retValue	= null;
			else 
				retValue	= retValue.replaceAll(swift[i][0], swift[i][1]);
		}
		
		return retValue;
	}
}
