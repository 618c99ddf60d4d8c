/*
 * Stores named settings with Room and adds upsert, which tries an insert and, if that hits a
 * constraint failure, falls back to updating the same Setting.
 */
package mk.ekstrakt.fiscalit.dao;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import mk.ekstrakt.fiscalit.model.Setting;

@Dao
public abstract class SettingDAO {
    @Query("SELECT * FROM settings")
    public abstract List<Setting> getSettings();

    @Query("SELECT * FROM settings WHERE name=:name LIMIT 1")
    public abstract Setting getSettingByName(String name);

    @Insert(onConflict = OnConflictStrategy.FAIL)
    public abstract void insert(Setting... settings);

    @Update(onConflict = OnConflictStrategy.FAIL)
    public abstract void update(Setting... settings);

    /**
     * Both writes use FAIL, so a conflict on insert throws SQLiteConstraintException, which is
     * caught to run update. An exception thrown by update itself is not caught and reaches the
     * caller.
     */
    public void upsert(Setting setting) {
        try {
            insert(setting);
        } catch (SQLiteConstraintException e) {
            update(setting);
        }
    }

    @Delete
    public abstract void delete(Setting setting);
}
