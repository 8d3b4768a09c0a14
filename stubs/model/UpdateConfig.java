// Stand-in for UpdateAppUtils (model.UpdateConfig): the update dialog's options (forced update, Wi-Fi-only download).
package model;

public class UpdateConfig {

    private boolean isForce;
    private boolean isCheckWifi;

    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public boolean isCheckWifi() {
        return isCheckWifi;
    }

    public void setCheckWifi(boolean checkWifi) {
        isCheckWifi = checkWifi;
    }
}
