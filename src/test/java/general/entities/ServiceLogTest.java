/*
 * Checks the two ways ServiceLog writes its input parameters: a plain XML element per key, and a
 * JAXB key/value list. It also checks the JSON form of toString.
 */
package general.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import general.enums.cbi.sayah.AccountType;
import general.enums.BankID;
import general.enums.GateType;
import general.enums.ServiceType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ServiceLogTest {

    /**
     * The map includes a null value, so both writers are tested on it. A LinkedHashMap keeps the
     * entries in insertion order.
     */
    private static Map<String, Object> params() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("gate", GateType.MOBILE);
        params.put("amount", 1000L);
        params.put("type", AccountType.OTHER);
        params.put("bank", BankID.DALRIBEX);
        params.put("none", null);
        return params;
    }

    /** Enums are logged by code, BankID by its CBI code, and a null value as "null". */
    @Test
    public void writesInputParamsAsXml() {
        ServiceLog log = new ServiceLog(ServiceType.GET_AMOUNT, GateType.MOBILE, 1, 0, params());
        String xml = log.getInputParamsXMLNew("UTF-8");
        // The expected codes are 6 for GateType.MOBILE, 0 for AccountType.OTHER, and 15 for
        // DALRIBEX, whose CBI code is "015" and is written here without the leading zeros.
        for (String element : new String[]{"<gate>6</gate>", "<amount>1000</amount>", "<type>0</type>", "<bank>15</bank>",
                "<none>null</none>"}) {
            assertTrue(xml, xml.contains(element));
        }
        assertTrue(xml.startsWith("<?xml") && xml.contains("<inputparams>"));
    }

    @Test
    public void jaxbListSkipsNullsAndUsesCodesOfKnownEnums() throws Exception {
        ServiceLog log = new ServiceLog(ServiceType.GET_AMOUNT, GateType.MOBILE, 1, 0, params());
        String xml = log.getInputParamsXML();
        // The value element may carry attributes, which is why the pattern allows anything inside
        // the value tag after its name.
        assertTrue(xml, xml.contains("<key>gate</key>") && xml.matches("(?s).*<key>gate</key>\\s*<value[^>]*>6</value>.*"));
        assertTrue(xml.matches("(?s).*<key>type</key>\\s*<value[^>]*>0</value>.*"));
        assertTrue(!xml.contains("<key>none</key>"));
        // An empty map gives an empty string rather than an XML document with no entries.
        assertEquals("", new ServiceLog(ServiceType.GET_AMOUNT, GateType.MOBILE, 1, 0,
                new LinkedHashMap<String, Object>()).getInputParamsXML());
        assertTrue(log.toString().contains("\"errorCode\" : \"SUCCESSFUL\""));
    }
}
