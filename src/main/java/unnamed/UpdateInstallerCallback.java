package unnamed;

/**
 * The update dialog's buttons on the installer: 0 "Mettre à jour" and 3 "Réessayer" (download, then
 * install), 1 "C'est fait, installer" (after allowing installs) and 2 "Relancer l'installation".
 */
public final class UpdateInstallerCallback implements Action0 {
    public final UpdateInstaller installer;
    public final UpdateInfo updateInfo;
    public final byte kind;

    public UpdateInstallerCallback(UpdateInstaller installer, UpdateInfo updateInfo, byte kind) {
        this.installer = installer;
        this.updateInfo = updateInfo;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
            case 3:
                installer.start(updateInfo);
                break;
            default:
                installer.install(updateInfo);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
