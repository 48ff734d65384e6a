package bank;

import general.enums.ErrorCode;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;

import org.dalribex.Model.Entity.ChangeCustomerNickName;
import org.dalribex.Model.Entity.ChangeCustomerPin;
import org.dalribex.Model.Entity.Customer;
import org.dalribex.Model.Entity.RequestKey;
import org.dalribex.Model.Entity.ResponseKey;
import org.dalribex.Model.Tools.PersianCalendar;

import unnamed.PinType;

/**
 * Part of the bank stand-in: device activation [01], login [02], password changes [05 06] and
 * CID change [07].
 */
class CommonServices {
    private static final SecureRandom random = new SecureRandom();

    static void register(Bank bank) {
        bank.register("01", false, CommonServices::activate);
        bank.register("02", false, CommonServices::login);
        bank.register("05", true, CommonServices::changePin);
        bank.register("06", true, CommonServices::changePin);
        bank.register("07", true, CommonServices::changeCid);
    }

    /** Makes an AES key for the device and returns it wrapped with the device's RSA public key. */
    static Object activate(Bank.Call call) throws Exception {
        RequestKey request = call.body(RequestKey.class);
        ResponseKey response = new ResponseKey("00");
        response.setReqId(request.getRequestId());
        if (request.getDeviceId() == null || request.getPublicKey() == null) return new ResponseKey("06");
        // 16 printable characters: the app uses the key's default-charset bytes as the AES key.
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) key.append((char) ('!' + random.nextInt(94)));
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getMimeDecoder().decode(request.getPublicKey())));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey);
        response.setAESKey(Base64.getEncoder().encodeToString(rsa.doFinal(key.toString().getBytes(StandardCharsets.ISO_8859_1))));
        call.bank().deviceKeys.put(request.getDeviceId(), key.toString());
        return response;
    }

    /** Checks the CID and password and opens a session. */
    static Object login(Bank.Call call) throws Exception {
        Customer request = call.body(Customer.class);
        Data.Customer customer = call.bank().data.customer(request.getNickName());
        Customer reply = new Customer();
        if (customer == null) {
            reply.setErrorCode(ErrorCode.INVALID_USER.getCode());
            return reply;
        }
        if (!customer.pin.equals(request.getPin())) {
            reply.setErrorCode(ErrorCode.INVALID_PASSWORD.getCode());
            return reply;
        }
        GregorianCalendar now = new GregorianCalendar();
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        reply.setCid(String.valueOf(customer.customerId));
        reply.setNickName(customer.cid);
        reply.setFname(customer.fname);
        reply.setLname(customer.lname);
        reply.setGender(customer.gender);
        reply.setCustomerType(customer.customerType);
        reply.setHintType(customer.hintType);
        reply.setActDate(PersianCalendar.getPersianDate(now));
        reply.setActTime(PersianCalendar.getPersianTimeShort(now));
        if (customer.firstLogin) reply.setIsFirstLogin("1");
        reply.confirmTypeCode = customer.confirmTypes;
        reply.setSessionID(call.bank().openSession(customer));
        return reply;
    }

    /** Changes the login password [05] or the confirm password [06], given the old one. */
    static Object changePin(Bank.Call call) throws Exception {
        ChangeCustomerPin request = call.body(ChangeCustomerPin.class);
        ChangeCustomerPin reply = new ChangeCustomerPin();
        boolean confirmPin = PinType.ConfirmPin.getCode().equals(request.getType());
        String old = confirmPin ? call.customer.confirmPin : call.customer.pin;
        if (!old.equals(request.getOldPin())) {
            reply.setErrorCode(ErrorCode.INVALID_PASSWORD.getCode());
        } else if (request.getNewPin() == null || request.getNewPin().isEmpty()) {
            reply.setErrorCode(ErrorCode.INVALID_INPUT_PARAMETER.getCode());
        } else {
            if (confirmPin) call.customer.confirmPin = request.getNewPin();
            else call.customer.pin = request.getNewPin();
            call.customer.firstLogin = false;
            reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        }
        return reply;
    }

    /** Changes the CID the customer logs in with, given the password; a CID in use is refused. */
    static Object changeCid(Bank.Call call) throws Exception {
        ChangeCustomerNickName request = call.body(ChangeCustomerNickName.class);
        ChangeCustomerNickName reply = new ChangeCustomerNickName();
        String cid = request.getNewNickName() == null ? "" : request.getNewNickName().toUpperCase();
        if (!call.customer.pin.equals(request.getPin())) {
            reply.setErrorCode(ErrorCode.INVALID_PASSWORD.getCode());
        } else if (cid.isEmpty()) {
            reply.setErrorCode(ErrorCode.INVALID_INPUT_PARAMETER.getCode());
        } else if (call.bank().data.customer(cid) != null) {
            reply.setErrorCode(ErrorCode.INVALID_USER.getCode());
        } else {
            call.customer.cid = cid;
            reply.setNewNickName(cid);
            reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        }
        return reply;
    }
}
