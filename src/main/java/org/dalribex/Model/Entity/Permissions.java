/*
 * Returns a list of Permission entries with an error code, keyed "a" and "b", and inherits session
 * state from BaseSession.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Permissions extends BaseSession implements Serializable
{
    @JsonProperty("b") private String errorCode;
    /**
     * Starts as an empty ArrayList, so a fresh object returns a non-null list and serializes it as
     * []; only an explicit setPermissionList(null) makes key "a" disappear.
     */
    @JsonProperty("a") private List<Permission> permissionList = new ArrayList<>();

    public String getErrorCode() {

        return errorCode;
    }

    public void setErrorCode(String errorCode) {

        this.errorCode = errorCode;
    }

    public List<Permission> getPermissionList() {

        return permissionList;
    }

    public void setPermissionList(List<Permission> permissionList) {

        this.permissionList = permissionList;
    }
}
