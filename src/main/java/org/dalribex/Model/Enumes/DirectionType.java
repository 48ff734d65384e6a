/*
 * Plain enum of six constants with no codes, titles or methods of its own.
 */
package org.dalribex.Model.Enumes;

public enum DirectionType {

	LogOut, Redirect, NoChange, SSLDirection, Exit, ActiveCAPTCHA,

}
