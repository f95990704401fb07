package com.calvanor.cast.adservice.service;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the document screens; the fragments and doc_Adapter hold it as their activity.
 */
public class BaseActivity extends AppCompatActivity {
}
