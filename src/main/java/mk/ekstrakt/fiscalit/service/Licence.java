package mk.ekstrakt.fiscalit.service;

public class Licence {

    //the number of days since last licence check must be smaller than brojDana

    public static boolean isValid() {

        if(Settings.getBool("demoMode")) {
            return true;
        }

        long current = System.currentTimeMillis();

        long lastLicenceCheck = Settings.getLong("lastLicenceCheck");
        long brojDana = Settings.getLong("brojDana");
        long licencaValidTo = lastLicenceCheck + brojDana * 24l * 60l * 60l * 1000l;
        if(licencaValidTo <= current) {
            return false;
        }

        return true;
    }

}
