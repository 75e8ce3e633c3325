/*
 * Holds method, path and version. The three-argument constructor sets kind 1, and toString then
 * prints RequestLine{method='GET', path='/', version='HTTP/1.1'}. The empty constructor sets kind
 * 0, so toString falls back to Object's form even if the fields are set later.
 */
package app.ad.overlay;

import v1.StringBuilders;

public final class RequestLine {
  public final int kind;
  public String method;
  public String path;
  public String version;

  public RequestLine(String method, String path, String version) {
    kind = 1;
    this.method = method;
    this.path = path;
    this.version = version;
  }

  public RequestLine() {
    kind = 0;
  }

  @Override
  public String toString() {
    switch(kind) {
      case 1:
        StringBuilder text = new StringBuilder("RequestLine{method='");
        text
            .append(method);
        text.append("', path='");
        text.append(path);
        text.append("', version='");
        return StringBuilders.appendToString(text,
            version, "'}");
    }
    return super.toString();
  }
}
