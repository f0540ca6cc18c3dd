package ui.userprofile
