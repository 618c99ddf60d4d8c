package mk.ekstrakt.fiscalit.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One named application setting. All values are stored as text, flags as "yes"/"no".
 */
@Entity(tableName = "settings", indices = {@Index(value = {"name"}, unique = true)})
public class Setting {
    @PrimaryKey
    @NonNull
    private String name;

    @NonNull
    private String value;

    /**
     * Builds a setting ready to be passed to SettingDAO.upsert.
     */
    public static Setting create(String name, String value) {
        Setting setting = new Setting();
        setting.setName(name);
        setting.setValue(value);
        return setting;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public void setValue(@NonNull String value) {
        this.value = value;
    }
}
