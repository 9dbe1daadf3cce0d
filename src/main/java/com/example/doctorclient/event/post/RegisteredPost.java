package com.example.doctorclient.event.post;

public class RegisteredPost {

}
