// Stand-in for the circular progress bar's direction: TO_RIGHT fills clockwise.
package V7;

public enum b_2 {
    TO_RIGHT
}
