/*
 * Holds a list of Entry objects for JAXB, whose lax any-element mapping binds each child element
 * to a known class or keeps it as DOM content.
 */
package general.utils.mapxml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAnyElement;

public class Wrapper implements Serializable {
    private List<Entry> items;

    public Wrapper() {
        this.items = new ArrayList<>();
    }

    public Wrapper(List<Entry> items) {
        this.items = items;
    }

    @XmlAnyElement(lax = true)
    public List<Entry> getItems() {
        return this.items;
    }
}
