package app.share.util;

/**
 * Three ints. The field names carry no meaning beyond their order.
 */
public class Dimensions {
    public int first;
    public int second;
    public int third;

    public Dimensions(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
