/*
 * Names two delivery channels, SMS and Internet, as plain constants without fields.
 */
package unnamed;

public enum  DeliveryChannel {
    SMS,
    Internet;
}
