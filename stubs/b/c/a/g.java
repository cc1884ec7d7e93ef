/*
 * Stand-in for the colour picker library's "colour selected" listener (outside code that no
 * registry serves). Called with the swatch colour each time the user taps a swatch.
 */
package b.c.a;

public interface g {
    void a(int color);
}
