/*
 * Stand-in for the theme of a commercial look and feel that no registry serves.
 */
package com.incors.plaf.alloy;

public class AlloyTheme {
}
