package app.util;

public class TextUtil {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
