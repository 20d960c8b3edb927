package app.common.text.util;

public class TextUtil {

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }
}
