/*
 * Holds one map key and value for JAXB to write as an entry element; FIELD access makes JAXB read
 * and set the two private fields directly, and the private no-argument constructor lets it create
 * instances when unmarshalling.
 */
package general.utils.mapxml;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One key and value of a map, marshalled inside a Wrapper.
 */
@XmlRootElement(name = "entry")
@XmlAccessorType(XmlAccessType.FIELD)
public class Entry implements Serializable {
    private String key;
    private Object value;

    private Entry() {
    }

    public Entry(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
