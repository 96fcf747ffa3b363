/*
 * Empty base class that the Room entities Bai, Festival and FestivalInfo extend.
 */
package app.almanac.db2;

public class Entity2 {
}
