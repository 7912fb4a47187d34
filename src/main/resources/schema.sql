CREATE TABLE moderation_bans (
	id INT AUTO_INCREMENT PRIMARY KEY,
	user_id INT NOT NULL DEFAULT 0,
	ip VARCHAR(45),
	message VARCHAR(255),
	expires_at TIMESTAMP NOT NULL,
	issued_at TIMESTAMP NOT NULL,
	issued_by INT NOT NULL,
	extra_info VARCHAR(255)
);
