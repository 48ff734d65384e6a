/*
 * Turns a string-keyed map of values into an XML document rooted at inputparams, one child element
 * per entry. toXMLString builds a JAXB context from the runtime classes of the values plus this
 * class, keeps it in a field, and marshals this object. JAXB then calls getJaxbElementList to turn
 * each entry into an element. Null values become the text "null", BankID values the integer parsed
 * from getCbiCode, other enums their getCode integer, and anything else is written as is. A
 * conversion that fails is printed and its entry left out.
 */
package general.entities;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;

@XmlRootElement(name = "inputparams")
public class BuildXMLLog {

	/**
	 * Entries to write: put adds to this map, and setMyMap replaces it with the caller's own map
	 * instead of a copy.
	 */
	private Map<String, Object> myMap = new HashMap<String, Object>();

	private List<JAXBElement<Object>> jaxbElementList;

	/**
	 * Context from the last toXMLString call that built one.
	 */
	private JAXBContext context;

	@XmlAnyElement
	public List<JAXBElement<Object>> getJaxbElementList() {

		// Empty parameter list used to look up the no-argument getCbiCode and getCode methods.
		final Class<?>[] s = new Class<?>[0];

		Object enumCode;

		final Iterator it = myMap.entrySet().iterator();
		final List<JAXBElement<Object>> lst = new ArrayList<JAXBElement<Object>>();

		while (it.hasNext()) {
			final Map.Entry pairs = (Map.Entry) it.next();

			if (pairs.getValue() == null) {
				try {
					lst.add(new JAXBElement(new QName((String) pairs.getKey()),
							Class.forName("java.lang.String"), "null"));
				} catch (final Exception e) {
					e.printStackTrace();
				}
			} else if (pairs.getValue().getClass().getSimpleName().equals("BankID")) {

				try {

					final Class iclass = Class.forName(pairs.getValue().getClass().getName());

					final Method m = iclass.getDeclaredMethod("getCbiCode", s);

					enumCode = m.invoke(pairs.getValue(), null);

					// getCbiCode must return a String of digits, or the cast or parse throws and
					// this entry is skipped.
					final Integer enumCode1 = Integer.parseInt((String) enumCode);

					lst.add(new JAXBElement(new QName((String) pairs.getKey()), enumCode1.getClass(), enumCode1));

				} catch (final Exception e) {
					e.printStackTrace();
				}
			}

			else if (pairs.getValue().getClass().isEnum() || pairs.getValue().getClass().getSuperclass().isEnum()) {

				try {

					// An enum constant with its own body is an anonymous subclass, so getCode is
					// looked up on the enum class above it, where getDeclaredMethod can find it.
					final Class iclass = pairs.getValue().getClass().getSuperclass().isEnum()
							? Class.forName(pairs.getValue().getClass().getSuperclass().getName())
							: Class.forName(pairs.getValue().getClass().getName());

					final Method m = iclass.getDeclaredMethod("getCode", s);

					enumCode = m.invoke(pairs.getValue(), null);

					// getCode must return an Integer, or the cast throws and this entry is
					// skipped.
					final Integer enumCode1 = (Integer) enumCode;

					lst.add(new JAXBElement(new QName((String) pairs.getKey()), enumCode1.getClass(), enumCode1));

				} catch (final Exception e) {
					e.printStackTrace();
				}

			} else {
				lst.add(new JAXBElement(new QName((String) pairs.getKey()), pairs.getValue().getClass(),
						pairs.getValue()));
			}

		}
		return lst;
	}

	@SuppressWarnings("unchecked")
	public Object put(final String itemType, final Object itemName) {
		return myMap.put(itemType, itemName);
	}

	public void setMyMap(final Map<String, Object> myMap) {
		this.myMap = myMap;
	}

	public String toXMLString(final String utfType) throws JAXBException {
		try {

			try {

				// A map with entries rebuilds the context on every call, but an empty map builds
				// one only when none exists yet.
				if (myMap.size() > 0 || context == null) {

					// One slot per entry plus one for this class: with two entries, their classes
					// fill slots 0 and 1 and BuildXMLLog goes in slot 2.
					final Class<?>[] Ss = new Class<?>[myMap.size() + 1];

					final Iterator it = myMap.keySet().iterator();

					int i = 0;
					while (it.hasNext()) {
						final String o = (String) it.next();

						if (myMap.get(o) != null) {
							Ss[i] = myMap.get(o).getClass();
							i++;
						} else {
							// A null value is written as String text, so String has to be known to
							// the context.
							Ss[i] = Class.forName("java.lang.String");
							i++;
						}
					}

					Ss[i] = BuildXMLLog.class;

					context = JAXBContext.newInstance(Ss);
				}

			} catch (final JAXBException e) {
				e.printStackTrace();
			}

			// An empty map reuses the context built by an earlier call, if there was one.
			final Marshaller m = context.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

			final ByteArrayOutputStream os = new ByteArrayOutputStream();
			m.marshal(this, os);

			// The encoding name decodes the bytes, and an unknown name throws
			// UnsupportedEncodingException, which is rethrown below.
			return os.toString(utfType);
		} catch (final Throwable ex) {
			// Any failure, checked or not, leaves the method unchanged and unwrapped.
			throw BuildXMLLog.<RuntimeException>rethrow(ex);
		}
	}

	// Rethrows any throwable unchanged without declaring checked exceptions
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

}
