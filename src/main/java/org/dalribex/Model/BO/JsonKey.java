/*
 * Jackson data holder for three strings, duid, publicKey and AESKey. Its no-argument constructor
 * and its getters and setters let it be created empty and filled field by field.
 */
package org.dalribex.Model.BO;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect
public class JsonKey {

    String duid ;
    String publicKey ;
    String AESKey ;

    public JsonKey() {
    }

    public String getAESKey() {
        return this.AESKey;
    }

    public String getDuid() {
        return this.duid;
    }

    public String getPublicKey() {
        return this.publicKey;
    }

    public void setAESKey(String AESKey) {
        this.AESKey = AESKey;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * Prints each field value as stored, nulls included.
     */
    @Override
    public String toString() {
        return "JsonKey{" +
                ", duid='" + duid + '\'' +
                ", publicKey='" + publicKey + '\'' +
                ", AESKey='" + AESKey + '\'' +
                '}';
    }
}
