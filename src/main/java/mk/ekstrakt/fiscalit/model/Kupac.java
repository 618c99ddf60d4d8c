package mk.ekstrakt.fiscalit.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A client (kupac). Importer builds these from CSV lines with six fields in the column order
 * naziv, oib, adresa, kontakt, email, napomena.
 */
@Entity(tableName = "kupci")
public class Kupac implements IFromCSVFields {
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private String naziv;

    private String oib;

    private String adresa;

    private String kontakt;

    private String email;

    private String napomena;

    /**
     * Expects exactly six fields; each value is trimmed, and the id is left for the database.
     */
    @Override
    public void populateFromCSVFields(String[] fields) {
        this.naziv = fields[0].trim();
        this.oib = fields[1].trim();
        this.adresa = fields[2].trim();
        this.kontakt = fields[3].trim();
        this.email = fields[4].trim();
        this.napomena = fields[5].trim();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getOib() {
        return oib;
    }

    public void setOib(String oib) {
        this.oib = oib;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getKontakt() {
        return kontakt;
    }

    public void setKontakt(String kontakt) {
        this.kontakt = kontakt;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNapomena() {
        return napomena;
    }

    public void setNapomena(String napomena) {
        this.napomena = napomena;
    }
}
