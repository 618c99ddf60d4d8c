package mk.ekstrakt.fiscalit.reports;

public class ReportProdaniArtikli extends Report {
}
