/*
 * Wraps one HomeDataBean in data, which is null until setData is called.
 */
package com.example.doctorclient.event;

public class DoctIndexDto {

    private HomeDataBean data;

    public HomeDataBean getData() {
        return data;
    }

    public void setData(HomeDataBean data) {
        this.data = data;
    }
}
