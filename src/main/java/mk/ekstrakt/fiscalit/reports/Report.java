package mk.ekstrakt.fiscalit.reports;

import java.util.Date;

/**
 * A printed report: its title and the date range it covers. Each kind of report sets them.
 */
public abstract class Report {
    protected String title;
    protected Date dateFrom;
    protected Date dateTo;

    public String getTitle() {
        return title;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }
}
