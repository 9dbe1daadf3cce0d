package com.example.doctorclient.dkplayer.view;

/**
 * 由 presenter 持有的界面
 */
public interface IView {
}
