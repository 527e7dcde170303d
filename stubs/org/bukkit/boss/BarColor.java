// Stand-in for Bukkit's BarColor.
package org.bukkit.boss;

/**
 * Only one colour here; Bukkit has more.
 */
public enum BarColor { BLUE }
