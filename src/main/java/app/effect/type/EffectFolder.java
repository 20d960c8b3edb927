/*
 * Names two asset folders and builds each one's relative path by appending the platform file
 * separator.
 */
package app.effect.type;

import java.io.File;

public enum EffectFolder {
    EFFECT("effects"),
    EFFECT_ICON("effect_icons");

    public String folderName;

    EffectFolder(String folderName) {
        this.folderName = folderName;
    }

    public String folderPath() {
        return this.folderName + File.separator;
    }
}
