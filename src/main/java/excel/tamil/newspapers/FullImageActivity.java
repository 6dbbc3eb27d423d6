package excel.tamil.newspapers;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/**
 * Shows the image at the URL given in the "POSITION" extra over the whole screen.
 */
public class FullImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(getResources().getColor(R.color.md_black_1000));
        setContentView(image);
        Picasso.get().load(getIntent().getStringExtra("POSITION"))
                .placeholder(R.drawable.progress_animation).into(image);
    }
}
