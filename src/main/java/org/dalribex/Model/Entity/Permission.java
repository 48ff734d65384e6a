/*
 * Describes one permission entry that links a customer, a gate and a message type with a
 * permission type code. It is exchanged as JSON under letter keys "a" to "h" and inherits session
 * state from BaseSession. Every field is boxed, so any of them can be null and is then left out of
 * the output.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Permission extends BaseSession implements Serializable
{
    @JsonProperty("a") private Integer id;
    /**
     * cid is a String here, while OtherAccount and OtherCard use Long, so values moving between
     * these classes need conversion.
     */
    @JsonProperty("b") private String cid;
    @JsonProperty("c") private Integer registerCustomerID;
    /**
     * Each ID is paired with a name field (gateName, messageTypeName) that travels alongside it;
     * nothing here keeps the two consistent.
     */
    @JsonProperty("d") private Integer gateID;
    @JsonProperty("e") private String gateName;
    @JsonProperty("f") private Integer messageTypeID;
    @JsonProperty("g") private String messageTypeName;
    @JsonProperty("h") private Integer permissionTypeCode;

    public String getCid () { return cid; }

    public Integer getGateID () { return gateID; }

    public String getGateName () { return gateName; }

    public Integer getId () { return id; }

    public Integer getMessageTypeID () { return messageTypeID; }

    public String getMessageTypeName () { return messageTypeName; }

    public Integer getPermissionTypeCode () { return permissionTypeCode; }

    public Integer getRegisterCustomerID () { return registerCustomerID; }

    public void setCid (String cid) { this.cid = cid; }

    public void setGateID (Integer gateID) { this.gateID = gateID; }

    public void setGateName (String gateName) { this.gateName = gateName; }

    public void setId (Integer id) { this.id = id; }

    public void setMessageTypeID (Integer messageTypeID) { this.messageTypeID = messageTypeID; }

    public void setMessageTypeName (String messageTypeName) { this.messageTypeName = messageTypeName; }

    public void setPermissionTypeCode (Integer permissionTypeCode) { this.permissionTypeCode = permissionTypeCode; }

    public void setRegisterCustomerID (Integer registerCustomerID) { this.registerCustomerID = registerCustomerID; }
}
