// Stand-in for Bukkit's BarStyle.
package org.bukkit.boss;

/**
 * Only one style here; Bukkit has more.
 */
public enum BarStyle { SOLID }
