/*
 * Holds the single constant ERROR, so every alert typed by this enum is an error alert.
 */
package general.enums;

import java.io.Serializable;

/**
 * Kind of alert a screen shows.
 */
public enum AlertType implements Serializable {

    ERROR
}
