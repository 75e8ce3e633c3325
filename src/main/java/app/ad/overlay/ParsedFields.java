/*
 * Keeps entries 1, 2 and 4 of a string array, which needs at least five entries or the constructor
 * throws.
 */
package app.ad.overlay;

public final class ParsedFields {
  public final String first;
  public final String fourth;
  public final String second;

  public ParsedFields(String[] fields) {
    first = fields[1];
    second = fields[2];
    fourth = fields[4];
  }
}
