// Stand-in for rxlifecycle-components' RxAppCompatActivity, over androidx AppCompatActivity (the served 1.0 extends the old support library).
package com.trello.rxlifecycle.components.support;

import androidx.appcompat.app.AppCompatActivity;

public class RxAppCompatActivity extends AppCompatActivity {
}
