package app.video.maker.core.command;

/**
 * Builds an ffmpeg command line; each part is preceded by a space, so callers trim the result.
 */
public class FfmpegCommand {
    public StringBuilder command = new StringBuilder();

    public void setInput(String path) {
        addArgument("-i " + path);
    }

    public void addArgument(String argument) {
        command.append(" ").append(argument);
    }

    public void setAudioEnabled(boolean enabled) {
        if (!enabled) {
            addArgument("-an");
        }
    }
}
