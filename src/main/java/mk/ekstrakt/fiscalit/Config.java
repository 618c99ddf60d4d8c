/*
 * Holds the network endpoints the app reads: a live and a demo fiscalization service, licence and
 * version checks, the update download, and cloud backup upload and download.
 */
package mk.ekstrakt.fiscalit;

/**
 * Every field is public, static and not final, so any code can repoint an endpoint at runtime and
 * every later reader sees the change.
 */
public class Config {
    static public String fiscalURL = "https://cis.porezna-uprava.hr:8449/FiskalizacijaService";
    static public String fiscalURLdemo = "https://cistest.apis-it.hr:8449/FiskalizacijaServiceTest";
    static public String licenceURL  = "http://licence-server.example/vp/xpos/index.php/partner/checkMB";
    static public String cloudBackupURL = "http://192.168.1.113/apk_backup_service/backup.php";
    static public String cloudBackupDownloadURL = "http://192.168.1.113/apk_backup_service/download.php";
    static public String versionCheckURL = "http://licence-server.example/vp/xpos/version.php";
    static public String updateDownloadURL = "http://licence-server.example/vp/xpos/fiscalit.apk";
}
