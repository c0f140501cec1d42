package com.example.liteforfacebook.util.model;

/**
 * The "appdetail" part of the ad config. The app keeps it but reads none of its fields.
 */
public class AppDetail {
}
