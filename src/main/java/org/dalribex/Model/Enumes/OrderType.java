/*
 * Two-constant enum, ASC and DESC, with no fields or methods of its own.
 */
package org.dalribex.Model.Enumes;

public enum OrderType {

	ASC, DESC,

}
