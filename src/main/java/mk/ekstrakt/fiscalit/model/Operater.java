package mk.ekstrakt.fiscalit.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cash register operator. The code is the login code typed in OperaterLoginFragment; it is kept
 * as text in a column of INTEGER affinity, so a code made of digits is stored as a number.
 */
@Entity(tableName = "operaters")
public class Operater {
    @PrimaryKey
    @NonNull
    private Long id;

    @NonNull
    private String name;

    private String oib;

    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    @NonNull
    private String code;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOib() {
        return oib;
    }

    public void setOib(String oib) {
        this.oib = oib;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
