/*
 * Empty marker interface that each data class in these files implements as a shared type.
 */
package com.brarelor.lib_base.data;

public interface BaseData {}
